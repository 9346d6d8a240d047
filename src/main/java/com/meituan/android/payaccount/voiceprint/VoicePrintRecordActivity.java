/*
 * Runs a voiceprint enrolment flow and a voiceprint verification flow in one activity, showing one
 * page fragment at a time in the content container. onCreate resolves the start page and asks the
 * server for either recording data (request tag 11) or verification data (tag 17). The success
 * handler stores that data, configures the shared VoiceRecordManager and then shows the start
 * page. Fragments report user actions back through the listener methods, which issue the two
 * uploads (12, 13), the verify call (16) and, after an authorisation page returns, the open call
 * (15). Each response comes back through onRequestSuccess or onRequestError keyed by its tag, and
 * finish is overridden so each call clears the stored data and stops recording.
 */
package com.meituan.android.payaccount.voiceprint;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.payaccount.voiceprint.bean.InitRecordingData;
import com.meituan.android.payaccount.voiceprint.bean.QuitDialogData;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintOpenResponse;
import com.meituan.android.payaccount.voiceprint.bean.VoicePrintRecordConfig;
import com.meituan.android.payaccount.voiceprint.bean.VoiceUploadResponse;
import com.meituan.android.payaccount.voiceprint.fragment.AgreementFragment;
import com.meituan.android.payaccount.voiceprint.fragment.DetectorPageFragment;
import com.meituan.android.payaccount.voiceprint.fragment.ReadTextErrorFragment;
import com.meituan.android.payaccount.voiceprint.fragment.RecordPageFragment;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.common.dialog.PayDialog;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paybase.dialog.ToastHelper;
import com.meituan.android.paybase.net.PayBaseSerivce;
import com.meituan.android.paybase.password.utils.PasswordUtils;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.retrofit.RequestException;
import com.meituan.android.paybase.utils.FileUtils;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintPayData;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintRequestResult;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintVerifyConfig;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintVerifyResult;
import com.meituan.android.paybase.voiceprint.fragment.VoicePrintVerifyFragment;
import com.meituan.android.paybase.voiceprint.fragment.VoiceRecordFragment;
import com.meituan.android.paybase.voiceprint.utils.CleanRecordFilesService;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecordManager;
import com.meituan.android.paybase.widgets.neterrorview.NetErrorView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class VoicePrintRecordActivity extends PayBaseActivity
        implements DetectorPageFragment.DetectorPageListener,
        ReadTextErrorFragment.ReadTextErrorListener,
        RecordPageFragment.RecordPageListener,
        AgreementFragment.AgreementListener,
        RequestCallback,
        VoicePrintVerifyFragment.VerifyListener, VoiceRecordFragment.RecordListener,
        NetErrorView.RetryListener {
    /**
     * Read by every PatchProxy.isSupport check below; when a check succeeds, the call is forwarded
     * through PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Server payload from request 11 (startVoicePrintRecord). It supplies the agreement, detector
     * and record page data, the upload URL, both read texts and the quit dialog texts, so pages 0
     * to 2 can only be shown after that request has succeeded.
     */
    @MTPayNeedToPersist
    private InitRecordingData recordingData;
    /**
     * Verification payload taken from the request 17 result; showPage(3) and the verify fragment
     * depend on it being set.
     */
    private VoicePrintPayData verifyPayData;
    /**
     * Set from the request 13 upload response and used later in onActivityResult as the target of
     * the open request 15.
     */
    @MTPayNeedToPersist
    private String openUrl;
    /**
     * Set to 22 when the flow starts on page 0 and to 21 when it starts on page 1. For any other
     * start page it keeps the default 0, so onDetectorCancel and onRecordBack then do nothing. 22
     * leads back to the agreement page, 21 closes the activity.
     */
    private int quitMode;
    /**
     * Index handed over by onDetectFinished and sent with each upload in onRecordFinished.
     */
    private int recordIndex;
    /**
     * Title last applied to the action bar, taken from whichever of requests 11 or 17 succeeded.
     */
    private String pageTitle;
    /**
     * Page the flow opens on, -1 until onCreate resolves it. If a value other than -1 is present
     * when onCreate runs, it is kept and the intent extra is not read. Several cancel and error
     * paths test startPage == 0 to choose between going back to the agreement page and finishing.
     */
    @MTPayNeedToPersist
    private int startPage;

    /**
     * Seeds startPage with the -1 sentinel that onCreate checks before it reads the intent's page
     * extra.
     */
    public VoicePrintRecordActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3bfda445908f501f761fa372f4db42f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3bfda445908f501f761fa372f4db42f4", new Class[0], Void.TYPE);
            return;
        }
        this.startPage = -1;
    }

    /**
     * Negative-button action of the quit dialog built in onRecordBack; it only closes the dialog
     * and leaves the record page in place.
     */
    private static void dismissDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, quickRedirect, true, "7454357749fd17d35e1c87b95054a217", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, quickRedirect, true, "7454357749fd17d35e1c87b95054a217", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Retry action for the network error view shown when request 17 fails without a
     * RequestException. It repeats the same tryVerifyVoice call that onCreate makes for start page
     * 3, so its result again arrives under tag 17.
     */
    private static void retryVerifyVoice(VoicePrintRecordActivity voicePrintRecordActivity) {
        if (PatchProxy.isSupport(new Object[0], voicePrintRecordActivity, quickRedirect, false, "df14f21b4f254d9a09acad6a1bd14cc4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], voicePrintRecordActivity, quickRedirect, false, "df14f21b4f254d9a09acad6a1bd14cc4", new Class[0], Void.TYPE);
        } else {
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, voicePrintRecordActivity, 17).tryVerifyVoice("101", 269, 904);
        }
    }

    /**
     * Positive-button action of the quit dialog: it sends the flow back to the agreement page,
     * page 0.
     */
    private static void onQuitConfirmed(VoicePrintRecordActivity voicePrintRecordActivity, Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, voicePrintRecordActivity, quickRedirect, false, "eff7c6b8271e0458b4e662f84833d133", 4611686018427387904L, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, voicePrintRecordActivity, quickRedirect, false, "eff7c6b8271e0458b4e662f84833d133", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            voicePrintRecordActivity.showPage(0);
        }
    }

    /**
     * Swaps the given fragment into the content container under the tag "content", which
     * onBackPressed uses to find the current page. Because replace is used without a back stack,
     * the previous page is dropped each time.
     */
    private void replaceFragment(PayBaseFragment fragment, boolean z) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Byte((byte) 0)}, this, quickRedirect, false, "d53cf7fd89112a5df17c8fc1d95c261b", 4611686018427387904L, new Class[]{PayBaseFragment.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Byte((byte) 0)}, this, quickRedirect, false, "d53cf7fd89112a5df17c8fc1d95c261b", new Class[]{PayBaseFragment.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.meituan.android.paycommon.lib.R.id.content, fragment, "content");
        transaction.commit();
    }

    // Pages: 0 agreement, 1 detector, 2 record, 3 verify
    private void showPage(int i) {
        // Builds the fragment for the requested page and swaps it in; nothing changes when the
        // activity is destroyed or finishing. Pages 0 to 2 read recordingData and page 3 reads
        // verifyPayData, so the matching server request must have succeeded first. An unknown
        // index such as 5 falls to the default and shows the agreement page.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "52679e06350a52e05354a80ce956c6bd", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "52679e06350a52e05354a80ce956c6bd", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (!this.hasDestroyed && !isFinishing()) {
            PayBaseFragment fragment;
            // A second redirect check can supply the fragment itself; otherwise the switch below
            // picks it.
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "c196b48a87ce9cd1c5e739ac8cea834e", 4611686018427387904L, new Class[]{Integer.TYPE}, PayBaseFragment.class)) {
                fragment = (PayBaseFragment) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "c196b48a87ce9cd1c5e739ac8cea834e", new Class[]{Integer.TYPE}, PayBaseFragment.class);
            } else {
                switch (i) {
                    case 0:
                        fragment = AgreementFragment.newInstance(this.recordingData.getAgreementData());
                        break;
                    case 1:
                        fragment = DetectorPageFragment.newInstance(this.recordingData.getDetectorPageData());
                        break;
                    case 2:
                        fragment = RecordPageFragment.newInstance(this.recordingData.getRecordPageData());
                        break;
                    case 3:
                        // Marks the verification data with page 3 before the fragment is built
                        // from it.
                        this.verifyPayData.setPage(3);
                        fragment = VoicePrintVerifyFragment.newInstance(this.verifyPayData);
                        break;
                    default:
                        fragment = AgreementFragment.newInstance(this.recordingData.getAgreementData());
                        break;
                }
            }
            replaceFragment(fragment, false);
        }
    }

    /**
     * Returns the fragment in the content container only when it is the record page, and null
     * otherwise, so upload callbacks that arrive after the user has left that page are dropped by
     * the null checks at the call sites.
     */
    private RecordPageFragment getRecordFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9e6de25da8cdb52bec894ad395d79182", 4611686018427387904L, new Class[0], RecordPageFragment.class)) {
            return (RecordPageFragment) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9e6de25da8cdb52bec894ad395d79182", new Class[0], RecordPageFragment.class);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null && (fragment instanceof RecordPageFragment)) {
            return (RecordPageFragment) fragment;
        }
        return null;
    }

    /**
     * Same lookup as getRecordFragment, but for the verify page; returns null when any other page
     * is on screen.
     */
    private VoicePrintVerifyFragment getVoicePrintFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1e82c513be32da597f769b5c3e9caff2", 4611686018427387904L, new Class[0], VoicePrintVerifyFragment.class)) {
            return (VoicePrintVerifyFragment) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1e82c513be32da597f769b5c3e9caff2", new Class[0], VoicePrintVerifyFragment.class);
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null && (fragment instanceof VoicePrintVerifyFragment)) {
            return (VoicePrintVerifyFragment) fragment;
        }
        return null;
    }

    /**
     * Only the three page-loading requests, tags 11 (recording data), 15 (open) and 17
     * (verification data), show the activity's loading view; other tags show nothing here.
     * onRequestFinish hides the view for the same three tags.
     */
    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "a14079a973bfddd013f1072e78365e8b", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "a14079a973bfddd013f1072e78365e8b", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 15 || i == 11 || i == 17) {
            showLoadingView();
        }
    }

    /**
     * Routes a failed request by its tag. A RequestException carries the server's errorCode and
     * errorLevel, while any other exception goes to ExceptionUtils. Tags not listed below are
     * ignored.
     */
    @Override
    public final void onRequestError(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), exc}, this, quickRedirect, false, "9c69b51c05ecdcd9947afe8478e003a3", 4611686018427387904L, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), exc}, this, quickRedirect, false, "9c69b51c05ecdcd9947afe8478e003a3", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // Loading the recording data failed. A RequestException ends the flow with its message.
        // Any other failure shows the retry view with this activity as listener, so onRetry
        // repeats request 11.
        if (i == 11) {
            if (exc instanceof RequestException) {
                ToastHelper.showToast((Context) this, (Object) ((RequestException) exc).getMessage());
                finish();
                return;
            }
            showNetErrorView(this);
            ExceptionUtils.handleException(this, exc, VoicePrintRecordActivity.class);
        } else if (i == 12 || i == 13) {
            if (exc instanceof RequestException) {
                RequestException requestException = (RequestException) exc;
                // Error 122004 replaces the record page with the read-text error page, built from
                // the message and the second read text.
                if (requestException.errorCode == 122004) {
                    replaceFragment(ReadTextErrorFragment.newInstance(exc.getMessage(), this.recordingData.getRecordPageData().getReadText2()), false);
                    return;
                } else if (requestException.errorLevel == 5) {
                    RecordPageFragment recordFragment = getRecordFragment();
                    if (recordFragment != null) {
                        recordFragment.onUploadResult(false, 0, exc.getMessage());
                        return;
                    }
                    return;
                } else {
                    // Other server errors reset the record page through onUploadFailed and then go
                    // to the shared exception handler.
                    RecordPageFragment recordFragment2 = getRecordFragment();
                    if (recordFragment2 != null) {
                        recordFragment2.onUploadFailed();
                    }
                    ExceptionUtils.handleException(this, exc, VoicePrintRecordActivity.class);
                    return;
                }
            } else {
                // A non-server exception only goes to the handler; the record page is not told.
                ExceptionUtils.handleException(this, exc, VoicePrintRecordActivity.class);
            }
        } else if (i == 15) {
            // Opening the voiceprint failed. After the toast or the handler, a flow that began on
            // the agreement page returns there, and any other start page finishes.
            if (exc instanceof RequestException) {
                ToastHelper.showToast((Context) this, (Object) ((RequestException) exc).getMessage());
                if (this.startPage == 0) {
                    showPage(0);
                } else {
                    finish();
                }
            } else {
                ExceptionUtils.handleException(this, exc, VoicePrintRecordActivity.class);
                if (this.startPage == 0) {
                    showPage(0);
                } else {
                    finish();
                }
            }
        } else if (i == 16) {
            // Verification failed. Error 122006 ends the flow with the message, and level 5 shows
            // a failed result on the verify page. Anything else marks the attempt failed, resets
            // the recording and reaches the handler.
            if (exc instanceof RequestException) {
                RequestException requestException2 = (RequestException) exc;
                if (requestException2.errorCode == 122006) {
                    ToastHelper.showMessage(this, requestException2.getMessage());
                    finish();
                } else if (requestException2.errorLevel == 5) {
                    VoicePrintVerifyFragment voicePrintFragment = getVoicePrintFragment();
                    if (voicePrintFragment != null) {
                        voicePrintFragment.showVerifyResult(false, requestException2.getMessage());
                    }
                } else {
                    VoicePrintVerifyFragment voicePrintFragment2 = getVoicePrintFragment();
                    if (voicePrintFragment2 != null) {
                        voicePrintFragment2.onVerifyFailed();
                        voicePrintFragment2.resetRecord();
                    }
                    ExceptionUtils.handleException(this, exc, VoicePrintRecordActivity.class);
                }
            } else {
                VoicePrintVerifyFragment voicePrintFragment3 = getVoicePrintFragment();
                if (voicePrintFragment3 != null) {
                    voicePrintFragment3.onVerifyFailed();
                    voicePrintFragment3.resetRecord();
                }
                ExceptionUtils.handleException(this, exc, VoicePrintRecordActivity.class);
            }
        } else if (i != 17) {
        } else {
            // Loading the verification data failed. Server errors only reach the handler, while
            // other exceptions also show the retry view. That view is wired to retryVerifyVoice
            // rather than to this activity, because onRetry would repeat request 11 instead of 17.
            if (exc instanceof RequestException) {
                ExceptionUtils.handleException(this, exc, VoicePrintRecordActivity.class);
                return;
            }
            showNetErrorView(() -> retryVerifyVoice(this));
            ExceptionUtils.handleException(this, exc, VoicePrintRecordActivity.class);
        }
    }

    /**
     * Handles each successful response by tag. obj is cast to the response type of the request
     * that produced it, so each tag must stay paired with its own call.
     */
    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), obj}, this, quickRedirect, false, "60a95b6c77b74522e0830797e9e63343", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), obj}, this, quickRedirect, false, "60a95b6c77b74522e0830797e9e63343", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (i == 11) {
            // Recording data arrived. It clears the error view and sets the title, then pushes the
            // server's recording limits into the shared VoiceRecordManager before prepare, using
            // all -1 when no config is sent. After that it shows the start page.
            hideNetErrorView();
            this.recordingData = (InitRecordingData) obj;
            this.pageTitle = this.recordingData.getPageTitle();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(this.pageTitle);
            }
            if (this.recordingData.getConfig() != null) {
                VoicePrintRecordConfig config = this.recordingData.getConfig();
                VoiceRecordManager.getInstance().setRecordConfig(config.getMinDb(), config.getMaxDb(), config.getMinTime(), config.getMaxTime());
            } else {
                VoiceRecordManager.getInstance().setRecordConfig(-1, -1, -1, -1);
            }
            VoiceRecordManager.getInstance().prepare();
            // startPage 0 shows the agreement page and 1 the detector page, which skips the
            // agreement step.
            showPage(this.startPage);
        } else if (i == 17) {
            // Verification data arrived. The steps match tag 11, except that prepare runs before
            // the verify limits are set. startPage is 3 here, since only that start page issues
            // request 17.
            hideNetErrorView();
            this.verifyPayData = ((VoicePrintRequestResult) obj).getVerifyData().getVoicePrintPayData();
            this.pageTitle = this.verifyPayData.getPageTitle();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(this.pageTitle);
            }
            VoiceRecordManager.getInstance().prepare();
            if (this.verifyPayData.getConfig() != null) {
                VoicePrintVerifyConfig config2 = this.verifyPayData.getConfig();
                VoiceRecordManager.getInstance().setVerifyConfig(config2.getMinDb(), config2.getMinTime(), config2.getMaxTime());
            } else {
                VoiceRecordManager.getInstance().setVerifyConfig(-1, -1, -1);
            }
            showPage(this.startPage);
        } else if (i == 12) {
            // First recording uploaded: the record page is told of success with type 11.
            RecordPageFragment recordFragment = getRecordFragment();
            if (recordFragment != null) {
                recordFragment.onUploadResult(true, 11, null);
            }
        } else if (i == 13) {
            // Second recording uploaded. After reporting type 12, it saves the open URL and opens
            // the returned auth URL with fixed query parameters, expecting a result under request
            // code 14, which onActivityResult handles. Nothing happens if the record page is no
            // longer shown.
            RecordPageFragment recordFragment2 = getRecordFragment();
            if (recordFragment2 != null) {
                recordFragment2.onUploadResult(true, 12, null);
                VoiceUploadResponse voiceUploadResponse = (VoiceUploadResponse) obj;
                this.openUrl = voiceUploadResponse.getOpenUrl();
                UriUtils.openForResult(this, Uri.parse(voiceUploadResponse.getAuthUrl()).buildUpon().appendQueryParameter("verifyNo", "101").appendQueryParameter("closeWebview", "1").appendQueryParameter("scene", "903").appendQueryParameter("partnerId", "269").appendQueryParameter("mustVerify", "1").toString(), 14);
            }
        } else if (i == 15) {
            // Open request finished. When the server reports the voiceprint open, the settings
            // activity is started on its page 5 with the given flags and this activity closes.
            // Otherwise the server's message is shown and the flow returns to the agreement page
            // or finishes.
            VoicePrintOpenResponse voicePrintOpenResponse = (VoicePrintOpenResponse) obj;
            if (voicePrintOpenResponse.isOpen()) {
                Intent intent = new Intent(this, VoicePrintSettingsActivity.class);
                intent.addFlags(603979776);
                intent.putExtra("page", 5);
                startActivity(intent);
                if (!isFinishing() && !this.hasDestroyed) {
                    finish();
                    return;
                }
                return;
            }
            ToastHelper.showMessage(this, voicePrintOpenResponse.getOpenMessage());
            if (this.startPage == 0) {
                showPage(0);
            } else if (!isFinishing() && !this.hasDestroyed) {
                finish();
            }
        } else if (i == 16) {
            // Verify response. A non-null pay token means success: the verify page shows it and
            // the activity finishes. Without a token the response may carry a new text to read and
            // a message, and each is shown when present.
            VoicePrintVerifyResult voicePrintVerifyResult = (VoicePrintVerifyResult) obj;
            VoicePrintVerifyFragment voicePrintFragment = getVoicePrintFragment();
            if (voicePrintVerifyResult.getPayToken() != null) {
                if (voicePrintFragment != null) {
                    voicePrintFragment.showVerifyResult(true, (String) null);
                }
                if (!isFinishing() && !this.hasDestroyed) {
                    finish();
                }
            } else {
                if (voicePrintVerifyResult.getReadText() != null) {
                    voicePrintFragment.showRetryReadText(true, voicePrintVerifyResult.getReadText(), voicePrintVerifyResult.getMsg());
                }
                if (voicePrintVerifyResult.getMsg() != null) {
                    ToastHelper.showMessage(this, voicePrintVerifyResult.getMsg());
                }
            }
        }
    }

    /**
     * Uploads a finished recording. The file at str is encoded with FileUtils.encodeFile and sent
     * with the upload URL, recordIndex and the read text for that step. Step 1 uses getReadText
     * and tag 12, step 2 uses getReadText2 and tag 13, and any other step sends nothing. If
     * encoding throws IOException the error is only logged and no request is made, so no response
     * callback follows.
     */
    @Override
    public final void onRecordFinished(String str, int i) {
        if (PatchProxy.isSupport(new Object[]{str, Integer.valueOf(i)}, this, quickRedirect, false, "32864fe444f982c1672066c4e1068616", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, Integer.valueOf(i)}, this, quickRedirect, false, "32864fe444f982c1672066c4e1068616", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (i == 1) {
            try {
                PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 12).uploadVoicePrint(this.recordingData.getRecordUrl(), this.recordIndex, this.recordingData.getRecordPageData().getReadText(), FileUtils.encodeFile(str), 1);
            } catch (IOException e) {
                e.printStackTrace();
                AnalyseUtils.logException(e);
            }
        } else if (i == 2) {
            try {
                PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 13).uploadVoicePrint(this.recordingData.getRecordUrl(), this.recordIndex, this.recordingData.getRecordPageData().getReadText2(), FileUtils.encodeFile(str), 2);
            } catch (IOException e2) {
                e2.printStackTrace();
                AnalyseUtils.logException(e2);
            }
        }
    }

    /**
     * Sends a verify recording as request 16. The file at str is encoded and passed together with
     * str2 and the extra parameters from PasswordUtils. On IOException only a log entry is made.
     */
    @Override
    public final void onVerifyRecordFinished(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, quickRedirect, false, "666cd9a9a71fa49e9c838210e164f34e", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, quickRedirect, false, "666cd9a9a71fa49e9c838210e164f34e", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            PayRetrofit.getInstance().create(PayBaseSerivce.class, this, 16).verifyVoicePrint(9, str2, FileUtils.encodeFile(str), null, "101", 269, 903, PasswordUtils.getExtraParams());
        } catch (IOException e) {
            e.printStackTrace();
            AnalyseUtils.logException(e);
        }
    }

    /**
     * Runs after the success or error callback for each tag. Tags 11, 15 and 17 close the loading
     * view opened in onRequestStart. For the other tags, the current content fragment is told the
     * request ended if it is a VoiceRecordFragment.
     */
    @Override
    public final void onRequestFinish(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "1182670f699028e0a5fee544534a119f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "1182670f699028e0a5fee544534a119f", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 15 || i == 11 || i == 17) {
            hideLoadingView();
        } else {
            // A nested redirect check guards this notification step separately from the method
            // itself.
            if (PatchProxy.isSupport(new Object[]{(byte) 1}, this, quickRedirect, false, "863ecd95b49a819a292d63b399964e02", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{(byte) 1}, this, quickRedirect, false, "863ecd95b49a819a292d63b399964e02", new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
                if (fragment != null && (fragment instanceof VoiceRecordFragment)) {
                    ((VoiceRecordFragment) fragment).onRequestFinished();
                }
            }
        }
    }

    /**
     * The detector page is done: the record page is shown, and the index it passed is kept for the
     * uploads in onRecordFinished.
     */
    @Override
    public final void onDetectFinished(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "839815231b8d09e07a8473e1cea4d2c8", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "839815231b8d09e07a8473e1cea4d2c8", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        showPage(2);
        this.recordIndex = i;
    }

    /**
     * Retry from the network error view shown when request 11 fails; it issues that request again.
     */
    @Override
    public final void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c8fbba17b9839b0fd7b7cb77e0ab8733", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c8fbba17b9839b0fd7b7cb77e0ab8733", new Class[0], Void.TYPE);
        } else {
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 11).startVoicePrintRecord();
        }
    }

    /**
     * Type 2 returns to the agreement page when the flow began there and otherwise finishes; any
     * other type finishes at once. The hasDestroyed and isFinishing checks keep finish from
     * running on an activity that is already going away.
     */
    @Override
    public final void onCloseWithType(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "b58659573a3b94e3f6939f1cadcd710f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "b58659573a3b94e3f6939f1cadcd710f", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 2) {
            if (this.startPage == 0) {
                showPage(0);
            } else if (!this.hasDestroyed && !isFinishing()) {
                finish();
            }
        } else if (!this.hasDestroyed && !isFinishing()) {
            finish();
        }
    }

    /**
     * Any finish call comes through here. It drops the stored data, stops VoiceRecordManager and
     * starts CleanRecordFilesService before the activity closes.
     */
    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "01c8b91a362c664ad81a6f15aa5884c0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "01c8b91a362c664ad81a6f15aa5884c0", new Class[0], Void.TYPE);
            return;
        }
        this.recordingData = null;
        this.verifyPayData = null;
        VoiceRecordManager.getInstance().stop();
        startService(new Intent(this, CleanRecordFilesService.class));
        super.finish();
    }

    /**
     * Accepting the agreement moves on to the detector page.
     */
    @Override
    public final void onAgreementConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cba198152aa1f86e5dca3e0e188e2220", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cba198152aa1f86e5dca3e0e188e2220", new Class[0], Void.TYPE);
        } else {
            showPage(1);
        }
    }

    /**
     * Cancelling detection follows quitMode: 22 goes back to the agreement page, 21 closes the
     * activity, and 0 does nothing.
     */
    @Override
    public final void onDetectorCancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4335ea22363bf1cad4a8961be0077883", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4335ea22363bf1cad4a8961be0077883", new Class[0], Void.TYPE);
        } else if (this.quitMode == 22) {
            showPage(0);
        } else if (this.quitMode == 21) {
            finish();
        }
    }

    /**
     * Tests startPage rather than quitMode: it goes back to the agreement page when the flow began
     * there, and otherwise finishes.
     */
    @Override
    public final void onRecordCancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "058a5e6bd888516656785251aac1e817", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "058a5e6bd888516656785251aac1e817", new Class[0], Void.TYPE);
        } else if (this.startPage == 0) {
            showPage(0);
        } else if (!this.hasDestroyed && !isFinishing()) {
            finish();
        }
    }

    /**
     * Closing the read-text error page, which replaced the record page after error 122004, follows
     * the same rule as onRecordCancel.
     */
    @Override
    public final void onErrorPageClose() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "af52426e2f1009e3eeb86541f45d9067", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "af52426e2f1009e3eeb86541f45d9067", new Class[0], Void.TYPE);
        } else if (this.startPage == 0) {
            showPage(0);
        } else if (!this.hasDestroyed && !isFinishing()) {
            finish();
        }
    }

    /**
     * With quitMode 22, the user is asked to confirm through a dialog built from the
     * server-supplied quit texts. The dialog is not cancelable and auto-dismisses, and its buttons
     * lead to onQuitConfirmed or dismissDialog. With quitMode 21 the activity finishes at once.
     */
    @Override
    public final void onRecordBack() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cb80b5c3231b03658bee2baccb5a7155", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cb80b5c3231b03658bee2baccb5a7155", new Class[0], Void.TYPE);
        } else if (this.quitMode == 22) {
            QuitDialogData quitDialogData = this.recordingData.getQuitDialogData();
            new PayDialog.Builder(this).setMessage(quitDialogData.getMessage()).setPositiveButton(quitDialogData.getConfirm(), dialog -> onQuitConfirmed(this, dialog)).setNegativeButton(quitDialogData.getCancel(), dialog -> dismissDialog(dialog)).setCancelable(false).setAutoDismiss(true).setButtonStyle(BasePayDialog.ButtonStyle.DIFF).build().show();
        } else if (this.quitMode == 21 && !this.hasDestroyed && !isFinishing()) {
            finish();
        }
    }

    @Override
    public final void onVerifyCancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d41bdcf497d7b972f2f11206428f7455", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d41bdcf497d7b972f2f11206428f7455", new Class[0], Void.TYPE);
        } else if (this.startPage == 0) {
            showPage(0);
        } else if (!this.hasDestroyed && !isFinishing()) {
            finish();
        }
    }

    /**
     * Handles the return from the auth page opened after the second upload. Only result code 10
     * with data continues, sending the payToken from the resultData JSON with openUrl as request
     * 15. Any other result goes back to the agreement page or finishes, as the cancel paths do.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, quickRedirect, false, "a767414108a6fec6e46b6bf3200b33e8", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, quickRedirect, false, "a767414108a6fec6e46b6bf3200b33e8", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        if (i == 14) {
            if (i2 == 10 && intent != null) {
                String stringExtra = intent.getStringExtra("resultData");
                try {
                    // A null extra is replaced with an empty string before parsing. Text that is
                    // not a JSON object, or that has no payToken, throws JSONException, which is
                    // only logged, and no request is sent.
                    PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 15).openVoicePrint(this.openUrl, new JSONObject(stringExtra == null ? "" : stringExtra).getString("payToken"), "101");
                } catch (JSONException e) {
                    e.printStackTrace();
                    AnalyseUtils.logException(e);
                }
            } else if (this.startPage == 0) {
                showPage(0);
            } else if (!this.hasDestroyed && !isFinishing()) {
                finish();
            }
        }
    }

    /**
     * The current page, found by the "content" tag set in replaceFragment, may consume the back
     * press through handleBackPressed. The default back handling runs only when there is no page
     * or the page declines.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "70f0b3aa62dac54073d137fc29cba4d3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "70f0b3aa62dac54073d137fc29cba4d3", new Class[0], Void.TYPE);
            return;
        }
        PayBaseFragment fragment = PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "10822b45cee0e4adf90564c9e0ac34ad", 4611686018427387904L, new Class[0], PayBaseFragment.class) ? (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "10822b45cee0e4adf90564c9e0ac34ad", new Class[0], PayBaseFragment.class) : (PayBaseFragment) getSupportFragmentManager().findFragmentByTag("content");
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the container and a default title, resolves startPage, derives quitMode from it and
     * issues the first request: tag 11 for start pages 0 and 1, tag 17 for 3. The page itself
     * appears only after that request succeeds.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "8b81b0401ad2d70d89b2e017f7e2df91", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "8b81b0401ad2d70d89b2e017f7e2df91", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.paybase__layout_content);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.payaccount_voicepirnt_title_activity_voice_record));
        }
        // -1 means the field was not set before, so the intent's page extra is read, defaulting to
        // 0.
        if (this.startPage == -1) {
            this.startPage = getIntent().getIntExtra("page", 0);
        }
        if (this.startPage == 0) {
            this.quitMode = 22;
        } else if (this.startPage == 1) {
            this.quitMode = 21;
        }
        if (this.startPage == 0 || this.startPage == 1) {
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 11).startVoicePrintRecord();
        } else if (this.startPage == 3) {
            PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 17).tryVerifyVoice("101", 269, 904);
        }
    }

    /**
     * finish only stops the shared VoiceRecordManager; releasing it here happens on each destroy,
     * after the base class teardown.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f298c64b85645c0db8a6d0aa2a087f44", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f298c64b85645c0db8a6d0aa2a087f44", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        VoiceRecordManager.getInstance().release();
    }
}
