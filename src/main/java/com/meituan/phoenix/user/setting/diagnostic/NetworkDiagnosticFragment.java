/*
 * Runs a network diagnosis against a fixed host list and reports the result together with device
 * and account identifiers. A tap on the start button builds a DiagnosticConfig and hands it to a
 * NetworkDiagnoser. The diagnoser calls back through onDiagnosisStart, onDiagnosisProgress and
 * onDiagnosisFinish, which drive the progress bar and then assemble a JSON report. That report
 * goes to the hosting activity's ResultListener and to analytics. Identifier text from
 * buildDiagnosticInfo stays hidden until the progress area is tapped three times, and tapping that
 * text copies it to the clipboard. If the legacy token is still empty when the view is created, a
 * background task fetches it and a DiagnosisHandler refreshes the text.
 */
package com.meituan.phoenix.user.setting.diagnostic;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.base.AppInfo;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.phoenix.atom.base.LifecycleFragment;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.PushTokenUtil;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.passport.UserCenter;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.networkdiagnostic.DiagnosticConfig;
import com.sankuai.meituan.networkdiagnostic.NetworkDiagnoser;
import com.sankuai.meituan.networkdiagnostic.NetworkDiagnosticListener;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkDiagnosticFragment extends LifecycleFragment implements View.OnClickListener, NetworkDiagnosticListener {
  /**
   * Every method and constructor here checks this before its own body. When PatchProxy.isSupport
   * accepts the call, it is routed to PatchProxy.accessDispatch and the method's own code is
   * skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Passed unchanged to the diagnoser as its pingHosts in startDiagnosis. It is public and static,
   * so all instances share the same array.
   */
  public static final String[] diagnosticHosts = {
          "host01.example",
          "host02.example",
          "host03.example",
          "host04.example",
          "host05.example",
          "host06.example",
          "host07.example",
          "host08.example",
          "host09.example",
          "host10.example",
          "host11.example",
          "host12.example",
          "host13.example",
          "host14.example",
          "host15.example",
          "host16.example",
          "host17.example",
          "host18.example",
          "host19.example",
          "host20.example",
          "host21.example",
          "host22.example",
          "host23.example",
          "host11.example",
          "host24.example",
          "host25.example",
          "host26.example",
          "host27.example",
          "host28.example",
          "host29.example",
          "host30.example",
          "host31.example",
          "host32.example",
          "host33.example"
  };

  public Button startButton;
  public ProgressBar progressBar;
  public View doingView;
  public TextView tokenInfoView;
  /**
   * Counts taps on the progress area since the last start; reaching exactly 3 reveals the
   * identifier text.
   */
  public int clickCount;
  /**
   * Created in onCreateView, so it is null until the view exists; the background token fetch
   * checks it before posting.
   */
  public Handler handler;
  public ResultListener listener;
  public UserCenter userCenter;
  /**
   * Non-null only while a diagnosis is running; it is cleared when the diagnosis finishes or the
   * fragment is destroyed.
   */
  public NetworkDiagnoser diagnosis;

  public NetworkDiagnosticFragment() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        changeQuickRedirect,
        10992269)) {
      PatchProxy.accessDispatch(
          new Object[0],
          this,
          changeQuickRedirect,
          10992269);
      return;
    }
    // Captured once at construction and read later in onDiagnosisFinish to decide the UserId
    // field.
    this.userCenter = PhoenixAtom.peekInstance().getUserCenter();
    clickCount = 0;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (PatchProxy.isSupport(
        new Object[]{inflater, container, savedInstanceState},
        this,
        changeQuickRedirect,
        8394735)) {
      return (View) PatchProxy.accessDispatch(
          new Object[]{inflater, container, savedInstanceState},
          this,
          changeQuickRedirect,
          8394735);
    }
    View view = inflater.inflate(R.layout.fragment_diagnostic, container, false);
    startButton = view.findViewById(R.id.diagnostic_start);
    doingView = view.findViewById(R.id.diagnostic_doing);
    progressBar = view.findViewById(R.id.diagnostic_progressbar);
    tokenInfoView = view.findViewById(R.id.diagnostic_token_info);
    // Built here, on the thread creating the view, so its messages are handled on that thread's
    // looper. It holds only weak references to this fragment and the text view.
    handler = new DiagnosisHandler(this, tokenInfoView);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (PatchProxy.isSupport(
        new Object[]{view, savedInstanceState},
        this,
        changeQuickRedirect,
        12051210)) {
      PatchProxy.accessDispatch(
          new Object[]{view, savedInstanceState},
          this,
          changeQuickRedirect,
          12051210);
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    startButton.setOnClickListener(this);
    doingView.setOnClickListener(this);
    // Taps here act as a hidden counter, so the click sound is turned off.
    doingView.setSoundEffectsEnabled(false);
    tokenInfoView.setOnClickListener(this);
    // Shows whatever identifiers exist now; an empty token appears as an empty value until the
    // refresh below.
    tokenInfoView.setText(buildDiagnosticInfo());
    if (TextUtils.isEmpty(AppInfo.legacyToken)) {
      ThreadPools.executeInBackground(new Runnable() {
        @Override
        public void run() {
          // Fetches the UUID off the main thread and stores it in the static AppInfo field that
          // buildDiagnosticInfo and startDiagnosis read.
          AppInfo.legacyToken = GetUUID.getInstance().getUUID(getContext());
          if (handler != null) {
            // Message 0 carries no data; DiagnosisHandler rebuilds the text for any message it
            // receives.
            handler.sendEmptyMessage(0);
          }
        }
      });
    }
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        changeQuickRedirect,
        12611212)) {
      PatchProxy.accessDispatch(
          new Object[0],
          this,
          changeQuickRedirect,
          12611212);
      return;
    }
    if (diagnosis != null) {
      // Stops a diagnosis still in progress so no callback arrives after the fragment is gone.
      diagnosis.stop();
      diagnosis = null;
    }
    if (handler != null) {
      // A null token removes every pending message, including a refresh posted by the background
      // fetch.
      handler.removeCallbacksAndMessages(null);
    }
    super.onDestroy();
  }

  @Override
  public void onAttach(Activity activity) {
    if (PatchProxy.isSupport(
        new Object[]{activity},
        this,
        changeQuickRedirect,
        1964020)) {
      PatchProxy.accessDispatch(
          new Object[]{activity},
          this,
          changeQuickRedirect,
          1964020);
      return;
    }
    super.onAttach(activity);
    // The listener is optional. A host that does not implement ResultListener gets no result
    // callback, but the analytics event is still sent.
    if (activity instanceof ResultListener) {
      listener = (ResultListener) activity;
    }
  }

  @Override
  public void onDetach() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        changeQuickRedirect,
        12534764)) {
      PatchProxy.accessDispatch(
          new Object[0],
          this,
          changeQuickRedirect,
          12534764);
      return;
    }
    super.onDetach();
    // Dropped so results arriving after detach do not reach the old activity.
    listener = null;
  }

  @Override
  public void onDiagnosisStart(int max) {
    if (PatchProxy.isSupport(
        new Object[]{max},
        this,
        changeQuickRedirect,
        15311887)) {
      PatchProxy.accessDispatch(
          new Object[]{max},
          this,
          changeQuickRedirect,
          15311887);
      return;
    }
    // Resets the bar for a new run, with max as its upper bound.
    progressBar.setMax(max);
    progressBar.setProgress(0);
  }

  @Override
  public void onDiagnosisProgress(int index) {
    if (PatchProxy.isSupport(
        new Object[]{index},
        this,
        changeQuickRedirect,
        13454277)) {
      PatchProxy.accessDispatch(
          new Object[]{index},
          this,
          changeQuickRedirect,
          13454277);
      return;
    }
    // The argument is added to the current value rather than set, so each call advances the bar by
    // that amount. For example, with max 10, calls with 1, 1 and 3 leave the bar at 5.
    progressBar.setProgress(progressBar.getProgress() + index);
  }

  @Override
  public void onDiagnosisFinish(String checkResults, int status) {
    if (PatchProxy.isSupport(
        new Object[]{checkResults, status},
        this,
        changeQuickRedirect,
        9788546)) {
      PatchProxy.accessDispatch(
          new Object[]{checkResults, status},
          this,
          changeQuickRedirect,
          9788546);
      return;
    }
    // Cleared first so a later onDestroy does not stop a diagnoser that has already finished, even
    // when the early return below is taken.
    diagnosis = null;
    // Status 2 produces no report at all. Neither does a finish that arrives once the fragment has
    // no activity, because the lookups below are passed getActivity().
    if (status == 2 || getActivity() == null) {
      return;
    }
    JsonObject result = new JsonObject();
    // Uses -1 when no user is logged in.
    result.addProperty("UserId", userCenter.isLogin() ? userCenter.getUser().id : -1L);
    result.addProperty("PhxUserId", UserDataRepository.getUserId());
    result.addProperty("DeviceId", AppInfo.imei);
    result.addProperty("pushToken", PushTokenUtil.getPushToken(getContext()));
    // See getLocalIp; an empty string means no usable eth0 or wlan0 address was found.
    result.addProperty("Ip", getLocalIp());
    result.addProperty("WirelessIp", NetworkAddressUtils.getWifiIpInfo(getActivity()));
    result.addProperty("WirelessGateWay", NetworkAddressUtils.getDhcpIpInfo(getActivity()));
    result.addProperty("uuid", AppInfo.legacyToken);
    result.addProperty("app", AppInfo.getVersionTag());
    result.addProperty("channel", AppInfo.uuid);
    result.addProperty("os", AppInfo.sourceApp);
    result.addProperty("model", Build.MODEL);
    result.addProperty("brand", Build.BRAND);
    // checkResults is embedded as parsed JSON rather than as a string. If it is empty or not valid
    // JSON, the property is left out and the report is still sent.
    if (!TextUtils.isEmpty(checkResults)) {
      try {
        result.add("checkResults", new JsonParser().parse(checkResults));
      } catch (JsonSyntaxException ignored) {}
    }

    if (listener != null) {
      // Only status 0 is reported as success. Any other status that reaches here, such as 1, is
      // passed as false with the same report.
      listener.onDiagnosisResult(status == 0, result.toString());
    }
    // The same JSON text is also uploaded as the result parameter of an analytics click event.
    AnalyticsHelper.sendClickByIdWithParams(getContext(),
            R.string.phx_cid_group_check_network,
            R.string.phx_bid_group_check_network_upload_result,
            "result", result.toString());
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(
        new Object[]{v},
        this,
        changeQuickRedirect,
        5118729)) {
      PatchProxy.accessDispatch(
          new Object[]{v},
          this,
          changeQuickRedirect,
          5118729);
      return;
    }
    int id = v.getId();
    if (id == R.id.diagnostic_start) {
      // Starting resets the tap counter, so revealing the identifiers takes three fresh taps after
      // each start.
      startDiagnosis();
      clickCount = 0;
      AnalyticsHelper.sendClickById(getContext(),
              R.string.phx_cid_group_check_network,
              R.string.phx_bid_group_check_network_click_start);
    } else if (id == R.id.diagnostic_doing) {
      // The third tap on the progress area reveals the identifier text.
      clickCount++;
      // The comparison is exact. Taps 1 and 2 do nothing, tap 3 reveals, and tap 4 and later
      // neither toast again nor change anything.
      if (clickCount == 3) {
        ToastUtils.showShortToast(getContext(), "已显示诊断信息");
        tokenInfoView.setVisibility(View.VISIBLE);
      }
    } else if (id == R.id.diagnostic_token_info) {
      // Copies the displayed text verbatim, including the a=, b= and c= prefixes and the line
      // breaks.
      ClipboardManager cm = (ClipboardManager) getContext().
              getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData mClipData = ClipData.newPlainText("msg", tokenInfoView.getText());
      cm.setPrimaryClip(mClipData);
      ToastUtils.showShortToast(getContext(), "复制成功");
    }
  }

  /**
   * Builds three lines labelled a, b and c from the legacy token, the statistics union id and the
   * push token. Each null becomes an empty value so all three labels always appear; e.g. a null
   * push token gives a=X, b=Y, c= on three lines.
   */
  public final String buildDiagnosticInfo() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        changeQuickRedirect,
        3094251)) {
      return (String) PatchProxy.accessDispatch(
          new Object[0],
          this,
          changeQuickRedirect,
          3094251);
    }
    StringBuilder stringBuilder = new StringBuilder();
    String token = AppInfo.legacyToken;
    String unionId = Statistics.getUnionId();
    String pushToken = PushTokenUtil.getPushToken(getContext());
    stringBuilder.append("a=").append(token == null ? "" : token).append("\n")
        .append("b=").append(unionId == null ? "" : unionId).append("\n")
        .append("c=").append(pushToken == null ? "" : pushToken);
    return stringBuilder.toString();
  }

  public final void startDiagnosis() {
    if (PatchProxy.isSupport(
        new Object[0],
        this,
        changeQuickRedirect,
        3312746)) {
      PatchProxy.accessDispatch(
          new Object[0],
          this,
          changeQuickRedirect,
          3312746);
      return;
    }
    // Disabled so a second tap cannot create another NetworkDiagnoser and overwrite the reference
    // to the running one.
    startButton.setEnabled(false);
    doingView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    DiagnosticConfig config = new DiagnosticConfig();
    config.context = PhoenixAtom.peekInstance().getContext();
    config.cityId = PhoenixAtom.peekInstance().getCityManager().getCityId();
    // Reads the legacy token at the moment of the tap. If the background fetch has not finished,
    // the config gets whatever value the field holds then.
    config.uuid = AppInfo.legacyToken;
    config.pingHosts = diagnosticHosts;
    config.scene = "phx_network_diagnostics";
    diagnosis = new NetworkDiagnoser();
    // This fragment is passed as the listener, so progress and finish callbacks come back to the
    // methods above.
    diagnosis.start(this, config);
  }

  // First non-loopback address of eth0 or wlan0 that does not contain "::".
  public static String getLocalIp() {
    if (PatchProxy.isSupport(
        new Object[0],
        null,
        changeQuickRedirect,
        564342)) {
      return (String) PatchProxy.accessDispatch(
          new Object[0],
          null,
          changeQuickRedirect,
          564342);
    }
    // Holds the last non-loopback address seen, so if every candidate contains "::" that last one
    // is returned. It stays empty if none was found or enumeration failed.
    String hostIp = "";
    try {
      Enumeration nis = NetworkInterface.getNetworkInterfaces();
      InetAddress ia;
      while (nis.hasMoreElements()) {
        NetworkInterface ni = (NetworkInterface) nis.nextElement();
        // Names are lowercased before comparing, so WLAN0 also matches; every other interface is
        // skipped.
        if ("eth0".equals(ni.getName().toLowerCase()) || "wlan0".equals(ni.getName().toLowerCase())) {
          Enumeration<InetAddress> ias = ni.getInetAddresses();
          while (ias.hasMoreElements()) {
            ia = ias.nextElement();
            if (!ia.isLoopbackAddress()) {
              hostIp = ia.getHostAddress().toString();
              if (!hostIp.contains("::")) {
                return hostIp;
              }
            }
          }
        }
      }
    } catch (SocketException ex) {
      // A SocketException is only printed, and whatever hostIp held at that point is returned.
      ex.printStackTrace();
    }
    return hostIp;
  }

  public interface ResultListener {
    /**
     * success is true only for status 0; info is the JSON report built in onDiagnosisFinish.
     */
    void onDiagnosisResult(boolean success, String info);
  }

  /**
   * Runs on the looper of the thread that created it and refreshes the identifier text. Its weak
   * references let the fragment and view be collected while a message is still queued.
   */
  public static class DiagnosisHandler extends Handler {
    public WeakReference<NetworkDiagnosticFragment> activityRef;
    public WeakReference<TextView> textViewRef;
    public static ChangeQuickRedirect changeQuickRedirect;

    public DiagnosisHandler(NetworkDiagnosticFragment activity, TextView textView) {
      if (PatchProxy.isSupport(
          new Object[]{activity, textView},
          this,
          changeQuickRedirect,
          8643516)) {
        PatchProxy.accessDispatch(
            new Object[]{activity, textView},
            this,
            changeQuickRedirect,
            8643516);
        return;
      }
      activityRef = new WeakReference<>(activity);
      textViewRef = new WeakReference<>(textView);
    }

    @Override
    public void handleMessage(Message msg) {
      if (PatchProxy.isSupport(
          new Object[]{msg},
          this,
          changeQuickRedirect,
          16333376)) {
        PatchProxy.accessDispatch(
            new Object[]{msg},
            this,
            changeQuickRedirect,
            16333376);
        return;
      }
      super.handleMessage(msg);
      // Either reference may already be cleared, so each is checked before use, and the message is
      // dropped if either is gone.
      if (textViewRef == null) {
        return;
      }
      TextView textView = textViewRef.get();
      if (textView != null && activityRef != null) {
        NetworkDiagnosticFragment activity = activityRef.get();
        if (activity != null) {
          textView.setText(activity.buildDiagnosticInfo());
        }
      }
    }
  }
}
