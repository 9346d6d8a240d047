// Stand-in for the web container's result handler (platform activities): a headless platform fragment
// that hands the result of the request it started to onResultData (RESULT_OK) or onResultCancelled,
// then removes itself.
package com.sankuai.titans.result.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

public class ResultHandler extends Fragment {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onResultData(data);
        } else {
            onResultCancelled();
        }
        if (getActivity() != null) {
            getActivity().getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void onResultData(Intent data) {
    }

    public void onResultCancelled() {
    }
}
