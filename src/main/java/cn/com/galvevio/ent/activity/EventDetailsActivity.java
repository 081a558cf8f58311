/*
 * Event detail screen. loadData shows a loading state and enqueues a getJoyInfo request with the
 * stored token and the event id from the launching intent. bindInfo fills the header, tags, price,
 * dates, limit, prize, HTML content, join-button state, countdown trigger and applicant list from
 * a JoyInfo response. The join button opens a bottom dialog whose next button gets an
 * EventShareClickListener. A ShareBusEvent then arrives on the bus the activity joins in initData
 * and leaves in onDestroy, and a success with a matching id sends applyUser. loadAreaData parses a
 * bundled province XML into name-keyed maps, and its province names feed the address dialog.
 */
package cn.com.galvevio.ent.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.adapter.ApplyPeopleAdapter;
import cn.com.galvevio.ent.adapter.SpinnerAdapter;
import cn.com.galvevio.ent.adapter.TagEventAdapter;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.api.RequestParams;
import cn.com.galvevio.ent.base.BaseActivity;
import cn.com.galvevio.ent.model.JoyInfo;
import cn.com.galvevio.ent.model.entity.ApplyPeopleEntity;
import cn.com.galvevio.ent.model.entity.CityModel;
import cn.com.galvevio.ent.model.entity.DistrictModel;
import cn.com.galvevio.ent.model.entity.ProvinceModel;
import cn.com.galvevio.ent.utils.CityXmlHandler;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.EventReporter;
import cn.com.galvevio.ent.utils.ResourceUtils;
import cn.com.galvevio.ent.utils.ToastUtils;
import cn.com.galvevio.ent.utils.UserPrefs;
import cn.com.galvevio.ent.view.FlowTagLayout;
import cn.com.galvevio.ent.view.ProgressLayout;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.otto.BusProvider;
import com.vellebex.android.socialsdk.otto.ShareBusEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.connect.common.Constants;

import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class EventDetailsActivity extends BaseActivity {

    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @Bind(R.id.img_iv)
    ImageView mImgIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.tag_group)
    FlowTagLayout mTagGroup;
    @Bind(R.id.price_tv)
    TextView mPriceTv;

    @Bind(R.id.money_symbol)
    TextView mMoneySymbol;
    @Bind(R.id.apply_time_tv)
    TextView mApplyTimeTv;
    @Bind(R.id.start_time_tv)
    TextView mStartTimeTv;
    @Bind(R.id.location_tv)
    TextView mLocationTv;

    @Bind(R.id.limita_tv)
    TextView mLimitaTv;
    @Bind(R.id.prize_tv)
    TextView mPrizeTv;
    @Bind(R.id.info_tv)
    TextView mInfoTv;

    @Bind(R.id.daojishi_tv)
    TextView mDaoJiShiTv;
    @Bind(R.id.join_num_tv)
    TextView mJoinNumTv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.join_bt)
    Button mJoinBt;

    private TagEventAdapter<JoyInfo.DataBean.InfoBean.TagsBean> tagAdapter;

    /**
     * Compared with each ShareBusEvent's id in onShareEvent, so only a share tagged with this
     * value leads to sign-up.
     */
    int state;
    /**
     * Only its length is used, as the bound when clamping eventInfo.status in bindInfo. Index 0 is
     * the empty label, so a status of 4 or more falls back to 0.
     */
    private String[] statusLabels = new String[]{"", "即将开始", "报名进行中", "报名截止"};
    ApiService apiService;
    /**
     * Stores the event id under the "id" extra, which initData reads back with the same key. A
     * caller passing another key would leave eventId null for the request.
     */
    public static void start(Context context, String eventId) {
        Intent intent = new Intent(context, EventDetailsActivity.class);
        intent.putExtra("id", eventId);
        context.startActivity(intent);
    }

    String eventId;
    /**
     * Replaced by a new Dialog on every join-button click. It holds only the most recent one.
     */
    Dialog joinDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_details;
    }

    @Override
    protected void initData() {
        apiService = ApiClient.getService();
        eventId = getIntent().getStringExtra("id");
        // Registration must happen before any share result is posted, or onShareEvent never runs.
        // It is paired with the unregister in onDestroy.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitleBack();
        setTitleCenter("活动详情");
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void loadData() {
        // The loading state is shown before the asynchronous request is enqueued. It stays up
        // until the callback changes it.
        mProgressLayout.showLoading();

        apiService.getJoyInfo(UserPrefs.getToken(), eventId).enqueue(new EventDetailsCallback(this));
        // Each call creates a new single-thread executor to run the refresh runnable off the main
        // thread.
        Executors.newSingleThreadExecutor().execute(new EventRefreshRunnable(this));
    }

    /**
     * Set only by bindInfo, so it is null until the first response has been bound.
     */
    JoyInfo.DataBean.InfoBean eventInfo;

    /**
     * Reads joyInfo.data and data.info without null checks, so a response without them throws
     * here. A new tag adapter is built on each call, which replaces any tags shown before.
     */
    void bindInfo(final JoyInfo joyInfo) {
        eventInfo = joyInfo.data.info;
        ImageLoader.getInstance().displayImage(eventInfo.pic, mImgIv);
        mTitleTv.setText(eventInfo.title);

        final List<JoyInfo.DataBean.InfoBean.TagsBean> tags = eventInfo.tags;
        tagAdapter = new TagEventAdapter<>(context);

        mTagGroup.setAdapter(tagAdapter);
        tagAdapter.addItems(tags);
        mTagGroup.setOnTagClickListener(new EventTagClickListener(this));
        // Matches only the exact string "0": for example, "0.00" is shown as an amount with the
        // money symbol visible.
        if (TextUtils.equals(eventInfo.price, "0")) {
            mPriceTv.setText("免费");
            mMoneySymbol.setVisibility(View.GONE);
        } else {
            mPriceTv.setText(eventInfo.price);
            mMoneySymbol.setVisibility(View.VISIBLE);
        }
        mApplyTimeTv.setText("报名时间:" + DateUtils.formatDateTimeByYear(eventInfo.apply_start) + " 至 " + DateUtils.formatDateTimeByYear(eventInfo.apply_end));

        // A null or empty end_time shows only the start time. Otherwise DateUtils formats the
        // start-to-end range.
        if (TextUtils.isEmpty(eventInfo.end_time)) {
            mStartTimeTv.setText("活动时间:" + DateUtils.formatDateTimeByYear(eventInfo.start_time));
        } else {
            mStartTimeTv.setText("活动时间:" + DateUtils.formatDateRange(eventInfo.start_time, eventInfo.end_time));
        }

        // A limit of "0" is shown as "不限" rather than a number.
        if (eventInfo.num.equals("0")) {
            mLimitaTv.setText("限定人数:" + "不限");
        } else {
            mLimitaTv.setText("限定人数:" + eventInfo.num);
        }
        mLocationTv.setText(eventInfo.location);
        mPrizeTv.setText("活动奖品：" + eventInfo.reward);

        // The content field is treated as HTML markup and rendered into styled text.
        mInfoTv.setText(Html.fromHtml(eventInfo.content));

        int status = eventInfo.status;

        // For example, a status of 5 becomes 0. Only the value 3 is tested below, so any clamped
        // value falls through to apply_status.
        if (status >= statusLabels.length) {
            status = 0;
        }
        mJoinNumTv.setText("已有" + eventInfo.apply_num + "人参与");

        final int apply_status = joyInfo.data.apply_status;


        //发起人已结束活动
        if (status == 3) {
            mJoinBt.setText("活动已结束");
            mJoinBt.setEnabled(false);
            mJoinBt.setBackgroundColor(ResourceUtils.getColor(R.color.c_b9b9b9));
        } else {
            // Values 1 to 4 each set the button text, enabled state and colour plus the badge. Any
            // other value leaves both as the layout defines them.
            switch (apply_status) {
                case 1:
                    mJoinBt.setText("即将开始报名");
                    mJoinBt.setEnabled(false);
                    mJoinBt.setBackgroundColor(ResourceUtils.getColor(R.color.c_04d3f2));
                    mStatusTv.setText("即将开始");
                    mStatusTv.setBackgroundResource(R.drawable.bg_status_start_soon);
                    break;

                case 2:
                    mJoinBt.setText("立即参与");
                    mJoinBt.setEnabled(true);
                    mJoinBt.setBackgroundColor(ResourceUtils.getColor(R.color.c_8ad68d));
                    mStatusTv.setText("报名进行中");
                    mStatusTv.setBackgroundResource(R.drawable.bg_status_in_progress);
                    break;

                case 3:
                    mJoinBt.setText("报名结束");
                    mJoinBt.setEnabled(false);
                    mJoinBt.setBackgroundColor(ResourceUtils.getColor(R.color.c_b9b9b9));
                    mStatusTv.setText("报名截止");
                    mStatusTv.setBackgroundResource(R.drawable.bg_status_over);
                    break;
                case 4:
                    mJoinBt.setText("已报名");
                    mJoinBt.setEnabled(false);
                    mJoinBt.setBackgroundColor(ResourceUtils.getColor(R.color.c_b9b9b9));
                    mStatusTv.setText("");
                    mStatusTv.setVisibility(View.GONE);
                    break;
            }
        }

        try {
            // Both apply dates are parsed with DateUtils' full date-time format. A ParseException
            // only skips the countdown, and the applicant list below is still bound.
            Date applyStart = DateUtils.fullDateTimeFormat.parse(eventInfo.apply_start);
            Date applyEnd = DateUtils.fullDateTimeFormat.parse(eventInfo.apply_end);
            Date now = new Date();
            // For example, with apply_start in an hour the handler gets message 1. Between
            // apply_start and apply_end it gets message 2. After apply_end the countdown text is
            // just blanked and no message is sent.
            if (now.getTime() < applyStart.getTime()) {


                //即将开始

                countdownHandler.sendEmptyMessage(1);


            } else if (now.getTime() < applyEnd.getTime()) {

                //报名中
                countdownHandler.sendEmptyMessage(2);
            } else {

                //过期
                mDaoJiShiTv.setText("");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final List<ApplyPeopleEntity> applyPeople = joyInfo.data.applyPeople;
        // When no applicant list is sent, the RecyclerView keeps no adapter and shows nothing.
        if (applyPeople != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(new ApplyPeopleAdapter(context, applyPeople));
        }
    }

    /**
     * Created during field initialisation, so it is bound to the looper of the thread constructing
     * the activity, which is the main thread.
     */
    Handler countdownHandler = new EventCountdownHandler(this);

    @OnClick(R.id.join_bt)
    void onClick(View view) {
        initEmpty();
    }

    /**
     * Builds a fresh join dialog on each call. The three EditTexts are kept in fields rather than
     * locals, so they stay reachable outside this method while the dialog is open.
     */
    private void initEmpty() {
        View inflate = inflater.inflate(R.layout.dialog_join_joy, null);
        joinDialog = new Dialog(context, R.style.dialog_in_from_bottom);
        joinDialog.setContentView(inflate);
        final Window window = joinDialog.getWindow();
        // Pins the dialog to the bottom edge at full width. The keyboard starts hidden, and the
        // window resizes when the keyboard opens.
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        joinDialog.setCancelable(true);

        nameEditText = (EditText) inflate.findViewById(R.id.name_et);
        mobileEditText = (EditText) inflate.findViewById(R.id.mobile_et);
        reasonEditText = (EditText) inflate.findViewById(R.id.reason_et);
        inflate.findViewById(R.id.close_iv).setOnClickListener(new EventDialogDismissListener(this));
        inflate.findViewById(R.id.next_bt).setOnClickListener(new EventShareClickListener(this));

        joinDialog.show();
    }

    /**
     * Passed to buildApplyParams when a share succeeds. Whatever they hold at that moment is sent,
     * including null.
     */
    String shareTitle;
    String shareContent;
    String shareUrl;

    /**
     * Receives ShareBusEvent posts. Type 0 is success, 1 failure and 2 cancel; other types are
     * ignored. A success of another screen's share (another id) is skipped.
     */
    @com.squareup.otto.Subscribe
    public void onShareEvent(ShareBusEvent shareEvent) {
        switch (shareEvent.getType()) {

            case 0:
                // Only the share started by this screen's sign-up (id = state) signs up.
                if (shareEvent.getId() != state) break;
                final String message = "分享成功!";
                ToastUtils.showToast(message);
                // The request carries the event id together with the share URL, title and content.
                Map<String, String> params = RequestParams.buildApplyParams(eventId, shareUrl, shareTitle, shareContent);
                apiService.applyUser(params).enqueue(new SignUpCallback(this, true));
                // The report is made right after the request is enqueued, without waiting for its
                // result.
                EventReporter.reportJoy();
                break;
            case 1:
                shareEvent.getException();
                String message2 = "分享失败!";
                ToastUtils.showToast(message2);
                break;
            case 2:
                ToastUtils.showToast("取消分享!");
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "活动详情";
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so no share event reaches an activity that is
        // being destroyed.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ / QZone share request codes
        if (requestCode == Constants.REQUEST_QZONE_SHARE ||
                requestCode == Constants.REQUEST_QQ_SHARE) {
            SocialSDK.shareToQCallback(requestCode, resultCode, data);
        }
    }

    EditText nameEditText;
    EditText mobileEditText;
    EditText reasonEditText;

    /**
     * Set by loadAreaData to the first province and first city in the XML, as defaults.
     */
    String provinceName;
    String cityName;
    private String districtName;
    private String zipCode;


    private SpinnerAdapter provinceAdapter;
    String[] provinceNames;
    /**
     * All three maps are keyed by name alone, so a repeated name overwrites the earlier entry. For
     * example, two provinces with a city of the same name keep only the later city's districts.
     */
    protected Map<String, String[]> cityNamesByProvince = new HashMap<String, String[]>();
    protected Map<String, String[]> districtNamesByCity = new HashMap<String, String[]>();
    protected Map<String, String> zipCodeByDistrict = new HashMap<String, String>();

    SpinnerAdapter cityAdapter;

    /**
     * Builds a bottom address dialog. It relies on loadAreaData having already filled
     * provinceNames, because that array is handed straight to the province adapter.
     */
    private void showAddressDialog() {
        final View inflate = inflater.inflate(R.layout.dialog_event_address, null);
        final Dialog addressDialog = new Dialog(context, R.style.dialog_in_from_bottom);
        addressDialog.setContentView(inflate);
        final Window window = addressDialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addressDialog.setCancelable(true);
        // back_iv and close_iv get different listeners: one that is given this dialog under a
        // DismissAndShow name, and one that only dismisses.
        addressDialog.findViewById(R.id.back_iv).setOnClickListener(new DismissAndShowListener(this,addressDialog));
        inflate.findViewById(R.id.close_iv).setOnClickListener(new DismissOnClickListener(this, addressDialog));

        final EditText etAddr = (EditText) addressDialog.findViewById(R.id.detail_addr_et);
        Button nextButton = (Button) addressDialog.findViewById(R.id.next_bt);
        // The watcher is given the next button, so it can react to edits of the detail address.
        etAddr.addTextChangedListener(new AddressTextWatcher(this, nextButton));

        // The apply listener receives the address field and this dialog, not the join dialog.
        nextButton.setOnClickListener(new EventApplyClickListener(this, etAddr, addressDialog));

        Spinner spnAddProfession1 = (Spinner) inflate.findViewById(R.id.pro_spn);
        Spinner spnAddProfession2 = (Spinner) inflate.findViewById(R.id.city_spn);


        provinceAdapter = new SpinnerAdapter(context);
        spnAddProfession1.setAdapter(provinceAdapter);
        provinceAdapter.updateItems(provinceNames);
        spnAddProfession1.setSelection(0);

        // The city adapter starts empty. The province spinner's listener is handed the city
        // spinner.
        cityAdapter = new SpinnerAdapter(context);
        spnAddProfession2.setAdapter(cityAdapter);

        spnAddProfession1.setOnItemSelectedListener(new SpinnerCategorySelectListener(this, spnAddProfession2));
        spnAddProfession2.setOnItemSelectedListener(new SpinnerSelectListener(this));

        addressDialog.show();
    }


    /**
     * Parses the bundled province_data.xml with SAX through CityXmlHandler and flattens the
     * province, city and district tree into arrays and maps. For example, province P with city C
     * and districts D1 (zip z1) and D2 (zip z2) gives provinceNames [P], cityNamesByProvince {P:
     * [C]}, districtNamesByCity {C: [D1, D2]} and zipCodeByDistrict {D1: z1, D2: z2}. The defaults
     * become P, C, D1 and z1.
     */
    protected void loadAreaData() {
        AssetManager am = getAssets();
        InputStream is;
        try {
            // 获取assets目录中指定文件的输入流
            is = am.open("province_data.xml");
            // 获取实例
            SAXParserFactory saxpf = SAXParserFactory.newInstance();
            // 通过实例获取一个解析器
            SAXParser parser = saxpf.newSAXParser();
            CityXmlHandler myhandelr = new CityXmlHandler();
            parser.parse(is, myhandelr);

            is.close();
            List<ProvinceModel> list1 = myhandelr.getProvinces();
            // Defaults are taken only from the first province and its first city. A province with
            // no cities leaves cityName, districtName and zipCode untouched.
            if (list1 != null && !list1.isEmpty()) {
                provinceName = list1.get(0).getName();
                List<CityModel> list2 = list1.get(0).getCityList();
                if ((list2 != null) && (!list2.isEmpty())) {
                    cityName = list2.get(0).getName();
                    List<DistrictModel> list3 = list2.get(0).getDistrictList();
                    districtName = list3.get(0).getName();
                    zipCode = list3.get(0).getZipcode();
                }
            }
            // Arrays are sized to the list lengths, so each index lines up with its position in
            // the parsed list.
            provinceNames = new String[list1.size()];
            for (int i = 0; i < list1.size(); i++) {
                provinceNames[i] = list1.get(i).getName();
                String[] cityNames;
                List<CityModel> child = list1.get(i).getCityList();
                cityNames = new String[child.size()];
                for (int j = 0; j < child.size(); j++) {
                    cityNames[j] = child.get(j).getName();
                    List<DistrictModel> child2 = child.get(j).getDistrictList();
                    DistrictModel[] districtModels = new DistrictModel[child2.size()];
                    String[] districtNames = new String[child2.size()];
                    for (int k = 0; k < child2.size(); k++) {
                        districtModels[k] = new DistrictModel(child2.get(k).getName(), child2.get(k).getZipcode());
                        zipCodeByDistrict.put(child2.get(k).getName(), child2.get(k).getZipcode());
                        districtNames[k] = districtModels[k].getName();
                    }
                    districtNamesByCity.put(cityNames[j], districtNames);

                }
                cityNamesByProvince.put(list1.get(i).getName(), cityNames);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
