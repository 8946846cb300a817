/*
 * Shows one take-and-deliver car order as five collapsible sections and lets the driver move it
 * forward one status at a time. bindViews reads billId, orderId, showUi and startPos from the
 * intent and binds the three per-section arrays, and setView styles each section and looks up its
 * child views. When showUi is set, processLogic asks the presenter for the order and builds the
 * Trace. The success callback stores the reply in bean and uses its step, appointment type and
 * status strings to pick the visible sections, dot colours, locked fields and action buttons. Each
 * action button posts a status code through btnStatusSubmit, and a 200 reply or a matching
 * child-screen result reloads the order through getInfo.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.Trace;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseApplication;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.takegivecar.TakeGiveCarBean;
import com.velsabex.caremployee.presenter.takegivecar.TakeGiveCarInfoPresenter;
import com.velsabex.caremployee.ui.publicmodel.view.CircleView;
import com.velsabex.caremployee.ui.publicmodel.view.HavePicTextView;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.PicAndTextView;
import com.velsabex.caremployee.utils.baidumap.BaiDuMapUtil;
import com.velsabex.caremployee.utils.tools.CommonSendDataHandle;
import com.velsabex.caremployee.utils.tools.LogUtil;
import com.velsabex.caremployee.utils.tools.MyJsonUtils;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.MyToolsUtil;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.TextUtils;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarInfoView;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeGiveCarInfoActivity extends BaseMvpActivity<TakeGiveCarInfoPresenter> implements TakeGiveCarInfoView, View.OnClickListener {
    private ScrollView scrollView;
    /**
     * Index i in infoLayout, infoBtn and infoContent always refers to the same section, and
     * bindViews fills all five slots; setView and showLayoutView index these arrays without null
     * checks.
     */
    private LinearLayout[] infoLayout;
    private PicAndTextView[] infoBtn;
    private RelativeLayout[] infoContent;
    /**
     * One title per section index 0 to 4; setInfoBtnView writes btnTitle[pos] onto infoBtn[pos],
     * so this order must match the layout ids bound in bindViews.
     */
    private String btnTitle[] = {"订单信息","到达接车现场", "接车现场", "到达交车现场", "交车现场"};

    private HavePicTextView emptyView;

    private TextView personName;
    private TextView personPhone;
    private TextView startAddress;
    private TextView endAddress;
    private TextView appointmentTime;
    private TextView mileage;
    private TextView price;
    private TextView takeOrderBtn;//立即接单
    private TextView openOrderBtn;//开启订单
    private TextView receiveSubmitBtn;//已到达 接车按钮
    private TextView drivingBtn;//准备开车按钮
    private TextView openBaiDuBtn;//开启百度地图按钮
    private TextView deliverySubmitBtn;//已到达 交车按钮
    private TextView finishBtn;//交车完成按钮

    private TextView receiveCodeTitle;
    private EditText receiveCode;
    private TextView receiveMileageTitle;
    private EditText receiveMileage;

    /**
     * Each PicAndTextView below opens a child screen, and the CircleView paired with it stays grey
     * until the load callback turns it green.
     */
    private PicAndTextView submitCarInfoBtn;//提交车况按钮
    private CircleView submitCarInfoPic;//提交车况有无的小红点
    private PicAndTextView updatePhotoBtn;//上传图片按钮
    private CircleView updatePhotoPic;//上传图片有无的小红点
    private PicAndTextView giveCarMileagePhotoBtn;//出厂里程照片按钮
    private CircleView giveCarMileagePhotoPic;//出厂里程照片有无的小红点

    private TextView deliveryCodeTitle;
    private EditText deliveryCode;
    private TextView deliveryMileageTitle;
    private EditText deliveryMileage;

    private PicAndTextView uploadCarMileagePhotoBtn;//进厂里程照片按钮
    private CircleView uploadCarMileagePhotoPic;//进厂里程照片有无的小红点

    /**
     * billId goes into every request and also names the Trace entity; orderId is sent only in the
     * info request and passed on to child screens.
     */
    private String billId;
    private String orderId;
    /**
     * When showUi is false, processLogic shows only the empty view and no order is loaded.
     */
    private boolean showUi;
    /**
     * First section index that showLayoutView reveals; it defaults to 0 when the intent has no
     * such extra.
     */
    private int startPos;

    /**
     * Null until the first successful load and replaced on each reload; the click handlers for
     * photos, car info, navigation and phone read it directly.
     */
    private TakeGiveCarBean bean;
    @Override
    protected TakeGiveCarInfoPresenter createPresenter() {
        // Also called from getInfo to rebuild the presenter when it or its view has gone.
        return new TakeGiveCarInfoPresenter(this);
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_take_give_car_info);
    }

    @Override
    protected void bindViews() {
        // A missing billId or orderId stays null, and getInfo then leaves that key out of the
        // request, because JSONObject.put with a null value removes the name.
        this.billId = getIntent().getStringExtra("billId");
        this.orderId = getIntent().getStringExtra("orderId");
        this.showUi = getIntent().getBooleanExtra("showUi",false);
        this.startPos = getIntent().getIntExtra("startPos",0);


        commonTitle = get(R.id.common_title);
        commonTitle.setText("订单详情");
        leftView = get(R.id.left_view);
        leftView.setOnClickListener(this);
        scrollView = get(R.id.scroll_view);

        // All three arrays are sized 5 to match btnTitle and the five layout sections.
        infoLayout = new LinearLayout[5];
        infoBtn = new PicAndTextView[5];
        infoContent = new RelativeLayout[5];
        infoLayout[0] = get(R.id.info_one_layout);
        infoBtn[0] = get(R.id.info_one_btn);
        infoContent[0] = get(R.id.info_one_content);

        infoLayout[1] = get(R.id.info_two_layout);
        infoBtn[1] = get(R.id.info_two_btn);
        infoContent[1] = get(R.id.info_two_content);

        infoLayout[2] = get(R.id.info_three_layout);
        infoBtn[2] = get(R.id.info_three_btn);
        infoContent[2] = get(R.id.info_three_content);

        infoLayout[3] = get(R.id.info_four_layout);
        infoBtn[3] = get(R.id.info_four_btn);
        infoContent[3] = get(R.id.info_four_content);

        infoLayout[4] = get(R.id.info_five_layout);
        infoBtn[4] = get(R.id.info_five_btn);
        infoContent[4] = get(R.id.info_five_content);

        emptyView = get(R.id.empty_view);

        ViewInitUtil.getFocus(commonTitle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // getInfo and initTrace run only on this path, so with showUi false mTrace is never
        // rebuilt on this screen.
        if(showUi){
            getInfo();
            initTrace();
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void getInfo(){
        // The request is rebuilt against a fresh presenter when the old one or its view reference
        // is null.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("billId",billId);
            object.put("orderId",orderId);
            object.put("username", SharedPreferencesUtil.getUserName(this));

            // The loading dialog opens before the request, and both presenter callbacks close it.
            LoadDialogUtils.createLoadingDialog(this, getString(R.string.loading)).show();
            mvpPresenter.getTakeGiveCarOrderInfo(this,object.toString());
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setView() {
        // Setup runs per section: outer card, header button, content area, then a click listener
        // that toggles that section's content.
        for(int i = 0;i < 5;i++){
            setInfoLayoutView(i);
            setInfoBtnView(i);
            setInfoContentView(i);
            // The loop index is copied into a final local so the anonymous listener and Runnable
            // can capture it.
            final int finalI = i;
            infoBtn[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on a section header toggles its content between GONE and VISIBLE.
                    infoContent[finalI].setVisibility(infoContent[finalI].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    // The scroll is posted so that it runs after the new visibility has been laid
                    // out; only sections 3 and 4, the last two, jump to the bottom.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            if(finalI > 2){
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        }
                    });
                }
            });
        }

        ViewInitUtil.getFocus(commonTitle);
        ViewInitUtil.initEmptyView(emptyView, "暂无取送车订单");
    }

    /**
     * Runs before each status switch so that only the buttons picked for the current driver status
     * stay visible.
     */
    private void hiddenBtnView(){
        takeOrderBtn.setVisibility(View.GONE);
        openOrderBtn.setVisibility(View.GONE);
        receiveSubmitBtn.setVisibility(View.GONE);
        drivingBtn.setVisibility(View.GONE);
        openBaiDuBtn.setVisibility(View.GONE);
        deliverySubmitBtn.setVisibility(View.GONE);
        finishBtn.setVisibility(View.GONE);
    }

    /**
     * Sends a new driver status for billId. The callers send 4 (take order), 7 (open order), 8
     * (arrived at pickup, with code and mileage), 11 (start driving), 12 (arrived at delivery,
     * with code and mileage) and 50 (finish); the others send empty code and mileage.
     */
    private void btnStatusSubmit(final int status,String verifyCode,String mileage){
        // Nothing is sent when isClickAllowed returns false, so a rapid second tap is dropped
        // without feedback.
        if (ViewInitUtil.isClickAllowed()){
            JSONObject obj = new JSONObject();
            try {
                obj.put("billId", billId);
                obj.put("status", status);
                obj.put("verifyCode", verifyCode);
                obj.put("mileage", mileage);

                obj.put("username", SharedPreferencesUtil.getUserName(this));

                LoadDialogUtils.createLoadingDialog(this, getString(R.string.submitting)).show();

                new CommonSendDataHandle(this, obj.toString(), new CommonSendDataHandle.CommitTakeGiveCarBtnListener() {
                    @Override
                    public void onSuccess(JSONObject rootObject) {

                        LoadDialogUtils.closeDialog();
                        // Only a reply status of 200 counts as success; any other value shows the
                        // server's mes text and leaves the screen as it is.
                        switch (rootObject.optInt("status")) {
                            case 200:
                                // On success, status 11 starts tracking and 12 stops it; 4 and
                                // every other code go straight to the refresh.
                                if(status != 4){
                                    if(status == 11){
                                        // Starts tracking with the Trace built in initTrace, then
                                        // offers map navigation to the delivery point (its prompt
                                        // lives on this screen, so the screen stays) and falls
                                        // through to the refresh below.
                                        BaseApplication.getInstance().mTraceClient.startTrace(BaseApplication.getInstance().mTrace,null);

                                        BaiDuMapUtil.openBaiDuMap(TakeGiveCarInfoActivity.this,new LatLng(bean.getEndLat(),bean.getEndLng()));
                                    } else if(status == 12){
                                        // Stops the tracking started when status 11 succeeded,
                                        // using the same mTrace instance.
                                        BaseApplication.getInstance().mTraceClient.stopTrace(BaseApplication.getInstance().mTrace, null);
                                    }

                                }
                                LogUtil.i("zqr","刷新页面========status==" + status);
                                // The order is reloaded so that the buttons and locked fields
                                // follow the new driver status.
                                getInfo();
                                break;
                            default:
                                MyToast.showToastSHORT(rootObject.optString("mes"));
                                break;
                        }
                    }
                    @Override
                    public void onError(Throwable ex) {
                        // A failed request only closes the dialog and shows nothing to the driver.
                        LoadDialogUtils.closeDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the shared Trace on the application object with billId as entity name, so tracking is
     * kept per order; it must exist before a status 11 reply, because startTrace reads mTrace.
     */
    private void initTrace(){
        long serviceId = 214570;
        String entityName = billId;
        boolean isNeedObjectStorage = false;
        BaseApplication.getInstance().mTrace = new Trace(serviceId, entityName, isNeedObjectStorage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three child screens are started with request codes 10 (car condition), 9 (car
        // photos) and 11 (finish photos), and each reloads the order only when it returns that
        // same code as its result.
        if(requestCode == 10 && resultCode == 10){
            getInfo();
        } else if(requestCode == 9 && resultCode == 9){
            getInfo();
        } else if(requestCode == 11 && resultCode == 11){
            getInfo();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    /**
     * Reveals sections startPos to pos - 1 and expands only the last one. For example, with
     * startPos 0 and step 3, sections 0, 1 and 2 show and only section 2's content opens; with pos
     * at or below startPos nothing changes.
     */
    private void showLayoutView(int pos){
        for(int i = startPos;i < pos ;i++){
            infoLayout[i].setVisibility(View.VISIBLE);
            if(i == pos - 1){
                infoContent[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The -1 and -2 sizes are the Android MATCH_PARENT and WRAP_CONTENT values; the margins give
     * every card a 14 gap on left, top and right.
     */
    private void setInfoLayoutView(int pos) {
        ViewSizeUtil.configViewInLinearLayout(infoLayout[pos],-1,-2,new int[]{14,14,14,0}, null);
        infoLayout[pos].setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_8dp);
    }
    private void setInfoBtnView(int pos) {
        ViewSizeUtil.configViewInLinearLayout(infoBtn[pos],-1,-2,null, new int[]{9,7,9,7});
        // Puts the down-arrow icon on the left of the header text, in white.
        infoBtn[pos].setView(PicAndTextView.PicType.Left,7,7,13,R.color.color_FFFFFF);
        infoBtn[pos].setBackgroundResource(R.drawable.bg_gradient_ff585858_to_ff3f3f3f_round_2dp);
        infoBtn[pos].setText(""+btnTitle[pos]);
        infoBtn[pos].setImageResource(R.drawable.white_down_icon);
        infoBtn[pos].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }
    /**
     * Looks up and styles the child views of section pos; these fields are assigned only here, so
     * each of the five cases must have run before the load callback or onClick touches them.
     */
    private void setInfoContentView(int pos) {
        ViewSizeUtil.configViewInLinearLayout(infoContent[pos],-1,-2,null, new int[]{10,0,10,19});
        switch (pos){
            case 0:
                //插入客户姓名
                personName = get(R.id.person_name);
                ViewSizeUtil.configViewInRelativeLayout(personName, -2,-2,new int[]{0,11,0,9},null,14,R.color.color_ff333333,new int[]{RelativeLayout.ALIGN_PARENT_TOP});

                 //客户电话
                personPhone = get(R.id.person_phone);
                // The phone number sits on the same row as the name, right-aligned, and tapping it
                // offers a call through onClick.
                ViewSizeUtil.configViewInRelativeLayout(personPhone, -2,-2,14,R.color.color_377BBF,new int[]{RelativeLayout.RIGHT_OF,RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.ALIGN_TOP},new int[]{R.id.person_name,-1,R.id.person_name});
                personPhone.setGravity(Gravity.RIGHT);
                personPhone.setOnClickListener(this);

                //起点
                startAddress = get(R.id.start_address);
                ViewSizeUtil.configViewInRelativeLayout(startAddress, -2,-2,new int[]{0,0,0,9},null,14,R.color.color_ff333333,new int[]{RelativeLayout.BELOW},new int[]{R.id.person_name});
                startAddress.setSingleLine(false);
                //终点
                endAddress = get(R.id.end_address);
                ViewSizeUtil.configViewInRelativeLayout(endAddress, -2,-2,new int[]{0,0,0,9},null,14,R.color.color_ff333333,new int[]{RelativeLayout.BELOW},new int[]{R.id.start_address});
                endAddress.setSingleLine(false);
                //时间
                appointmentTime = get(R.id.appointment_time);
                ViewSizeUtil.configViewInRelativeLayout(appointmentTime, -2,-2,new int[]{0,0,0,9},null,14,R.color.color_ff333333,new int[]{RelativeLayout.BELOW},new int[]{R.id.end_address});
                appointmentTime.setSingleLine(false);
                //里程
                mileage = get(R.id.mileage);
                ViewSizeUtil.configViewInRelativeLayout(mileage, -2,-2,new int[]{0,0,0,8},null,14,R.color.color_ff333333,new int[]{RelativeLayout.BELOW},new int[]{R.id.appointment_time});
                mileage.setSingleLine(false);
                //价格
                price = get(R.id.price);
                ViewSizeUtil.configViewInRelativeLayout(price, -2,-2,14,R.color.color_ff333333,new int[]{RelativeLayout.BELOW},new int[]{R.id.mileage});
                price.setSingleLine(false);

                //立即接单按钮
                takeOrderBtn = get(R.id.take_order_btn);
                // The take-order and open-order buttons share the same spot below price; the
                // status switch in the load callback shows at most one of them.
                ViewSizeUtil.configViewInRelativeLayout(takeOrderBtn, -2,-2,new int[]{0,18,0,0},new int[]{25,5,25,8},15,R.color.color_FFFFFF,new int[]{RelativeLayout.BELOW,RelativeLayout.CENTER_HORIZONTAL},new int[]{R.id.price,-1});
                takeOrderBtn.setText("立即接单");
                takeOrderBtn.setGravity(Gravity.CENTER);
                takeOrderBtn.setOnClickListener(this);
                //开始订单按钮
                openOrderBtn = get(R.id.open_order_btn);
                ViewSizeUtil.configViewInRelativeLayout(openOrderBtn, -2,-2,new int[]{0,18,0,0},new int[]{25,5,25,8},15,R.color.color_FFFFFF,new int[]{RelativeLayout.BELOW,RelativeLayout.CENTER_HORIZONTAL},new int[]{R.id.price,-1});
                openOrderBtn.setText("开启订单");
                openOrderBtn.setGravity(Gravity.CENTER);
                openOrderBtn.setOnClickListener(this);
                break;
            case 1:
                //接车验证码指示文字
                receiveCodeTitle = get(R.id.receive_code_title);
                ViewSizeUtil.configViewInRelativeLayout(receiveCodeTitle, -2,-2,new int[]{0,11,0,9},null,14,R.color.color_000000,new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
                receiveCodeTitle.setText("接车验证码：");
                //接车验证码
                receiveCode = get(R.id.receive_code);
                ViewSizeUtil.configViewInRelativeLayout(receiveCode, -1,-2,new int[]{0,11,0,9},null,14,R.color.color_000000,new int[]{RelativeLayout.RIGHT_OF},new int[]{R.id.receive_code_title});
                receiveCode.setHint("请输入验证码");
                // The pickup code accepts digits only, while the mileage below also accepts a
                // decimal point.
                receiveCode.setInputType(InputType.TYPE_CLASS_NUMBER);

                //接车里程指示文字
                receiveMileageTitle = get(R.id.receive_mileage_title);
                ViewSizeUtil.configViewInRelativeLayout(receiveMileageTitle, -2,-2,14,R.color.color_000000,new int[]{RelativeLayout.BELOW},new int[]{R.id.receive_code});
                receiveMileageTitle.setText("接车里程：");
                //接车里程
                receiveMileage = get(R.id.receive_mileage);
                ViewSizeUtil.configViewInRelativeLayout(receiveMileage, -1,-2,14,R.color.color_000000,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.receive_code,R.id.receive_mileage_title});
                receiveMileage.setHint("请输入里程");
                receiveMileage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                receiveSubmitBtn = get(R.id.receive_submit_btn);
                // Sends status 8 with the code and mileage typed above, once onClick has checked
                // that neither is empty.
                ViewSizeUtil.configViewInRelativeLayout(receiveSubmitBtn, -2,-2,new int[]{0,18,0,0},new int[]{33,5,33,7},15,R.color.color_FFFFFF,new int[]{RelativeLayout.BELOW,RelativeLayout.CENTER_HORIZONTAL},new int[]{R.id.receive_mileage,-1});
                receiveSubmitBtn.setText("已到达");
                receiveSubmitBtn.setOnClickListener(this);
                break;
            case 2:
                //提交车况按钮
                submitCarInfoBtn = get(R.id.submit_car_info_btn);
                // Step 1 of the pickup checklist; it opens the damage screen with request code 10.
                ViewSizeUtil.configViewInRelativeLayout(submitCarInfoBtn, -1,-2,new int[]{0,14,0,0},new int[]{15,15,14,14},new int[]{RelativeLayout.CENTER_HORIZONTAL});
                submitCarInfoBtn.setBackgroundResource(R.drawable.bg_color_ffffff_round);
                submitCarInfoBtn.setView(PicAndTextView.PicType.Right,12,12,13,R.color.color_999999);
                ViewSizeUtil.configViewInLinearLayout(submitCarInfoBtn.getTextView(),0,-2,1.0f,13,R.color.color_999999);
                submitCarInfoBtn.getTextView().setSingleLine(false);
                TextUtils.setViewLineSpacing(submitCarInfoBtn.getTextView(),0,1.2f);

                submitCarInfoBtn.setText(MyStringUtil.getDifferentSizeAndColorString("1. 确认车辆情况\n勾选车辆受损部分，避免产生纠纷",new int[]{17},new int[]{0},new int[]{9},new int[]{R.color.color_000000},new int[]{0},new int[]{9}));
                submitCarInfoBtn.setImageResource(R.drawable.black_right_icon);
                submitCarInfoBtn.setOnClickListener(this);
                //提交车况有无的小红点
                submitCarInfoPic = get(R.id.submit_car_info_pic);
                // A 6-by-6 dot pinned to the top-right corner of its button; it starts grey, and
                // the load callback turns it green when hasDamageParts is 1.
                ViewSizeUtil.configViewInRelativeLayout(submitCarInfoPic, 6, 6,new int[]{0,9,14,0},null,new int[]{RelativeLayout.ALIGN_RIGHT,RelativeLayout.ALIGN_TOP},new int[]{R.id.submit_car_info_btn,R.id.submit_car_info_btn});
                submitCarInfoPic.setRadius(3);
                submitCarInfoPic.setCircleColorId(R.color.color_ffcccccc);


                // Step 2 of the checklist; it opens the photo screen with request code 9, and its
                // dot follows hasCarPartsImages.
                updatePhotoBtn = get(R.id.update_photo_btn);
                ViewSizeUtil.configViewInRelativeLayout(updatePhotoBtn, -1,-2,new int[]{0,14,0,0},new int[]{15,15,14,14},new int[]{RelativeLayout.BELOW},new int[]{R.id.submit_car_info_btn});
                updatePhotoBtn.setBackgroundResource(R.drawable.bg_color_ffffff_round);
                updatePhotoBtn.setView(PicAndTextView.PicType.Right,12,12,13,R.color.color_999999);
                ViewSizeUtil.configViewInLinearLayout(updatePhotoBtn.getTextView(),0,-2,1.0f,13,R.color.color_999999);
                updatePhotoBtn.getTextView().setSingleLine(false);
                TextUtils.setViewLineSpacing(updatePhotoBtn.getTextView(),0,1.2f);

                updatePhotoBtn.setText(MyStringUtil.getDifferentSizeAndColorString("2. 拍摄车辆照片\n提醒客户取走贵重物品，避免纠纷",new int[]{17},new int[]{0},new int[]{9},new int[]{R.color.color_000000},new int[]{0},new int[]{9}));
                updatePhotoBtn.setImageResource(R.drawable.black_right_icon);
                updatePhotoBtn.setOnClickListener(this);
                //上传图片有无的小红点
                updatePhotoPic = get(R.id.upDate_photo_pic);
                ViewSizeUtil.configViewInRelativeLayout(updatePhotoPic, 6, 6,new int[]{0,9,14,0},null,new int[]{RelativeLayout.ALIGN_RIGHT,RelativeLayout.ALIGN_TOP},new int[]{R.id.update_photo_btn,R.id.update_photo_btn});
                updatePhotoPic.setRadius(3);
                updatePhotoPic.setCircleColorId(R.color.color_ffcccccc);


                //出厂里程照片按钮
                giveCarMileagePhotoBtn = get(R.id.give_car_mileage_photo_btn);
                ViewSizeUtil.configViewInRelativeLayout(giveCarMileagePhotoBtn, -1,-2,new int[]{0,14,0,0},new int[]{15,15,14,14},new int[]{RelativeLayout.BELOW},new int[]{R.id.update_photo_btn});
                giveCarMileagePhotoBtn.setBackgroundResource(R.drawable.bg_color_ffffff_round);
                giveCarMileagePhotoBtn.setView(PicAndTextView.PicType.Right,12,12,13,R.color.color_999999);
                ViewSizeUtil.configViewInLinearLayout(giveCarMileagePhotoBtn.getTextView(),0,-2,1.0f,13,R.color.color_999999);
                giveCarMileagePhotoBtn.getTextView().setSingleLine(false);
                TextUtils.setViewLineSpacing(giveCarMileagePhotoBtn.getTextView(),0,1.2f);

                giveCarMileagePhotoBtn.setText(MyStringUtil.getDifferentSizeAndColorString("3. 拍摄车辆出厂照片\n核实车内贵重物品，避免纠纷·",new int[]{17},new int[]{0},new int[]{11},new int[]{R.color.color_000000},new int[]{0},new int[]{11}));
                giveCarMileagePhotoBtn.setImageResource(R.drawable.black_right_icon);
                giveCarMileagePhotoBtn.setOnClickListener(this);
                //出厂里程照片有无的小红点
                giveCarMileagePhotoPic = get(R.id.give_car_mileage_photo_pic);
                ViewSizeUtil.configViewInRelativeLayout(giveCarMileagePhotoPic, 6, 6,new int[]{0,9,14,0},null,new int[]{RelativeLayout.ALIGN_RIGHT,RelativeLayout.ALIGN_TOP},new int[]{R.id.give_car_mileage_photo_btn,R.id.give_car_mileage_photo_btn});
                giveCarMileagePhotoPic.setRadius(3);
                giveCarMileagePhotoPic.setCircleColorId(R.color.color_ffcccccc);


                //准备开车按钮
                drivingBtn = get(R.id.driving_btn);
                drivingBtn.setText("准备开车");
                drivingBtn.setOnClickListener(this);

                //开启百度地图按钮
                openBaiDuBtn = get(R.id.open_baidu_btn);
                openBaiDuBtn.setText("开启导航");
                openBaiDuBtn.setOnClickListener(this);
                break;
            case 3:
                //交车验证码指示文字
                deliveryCodeTitle = get(R.id.delivery_code_title);
                ViewSizeUtil.configViewInRelativeLayout(deliveryCodeTitle, -2,-2,new int[]{0,11,0,9},null,14,R.color.color_000000,new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
                deliveryCodeTitle.setText("交车验证码：");
                //交车验证码
                deliveryCode = get(R.id.delivery_code);
                // The delivery code and mileage fields mirror the pickup pair in section 1, and
                // the load callback locks them once driver status is "12" or "50".
                ViewSizeUtil.configViewInRelativeLayout(deliveryCode, -1,-2,new int[]{0,11,0,9},null,14,R.color.color_000000,new int[]{RelativeLayout.RIGHT_OF},new int[]{R.id.delivery_code_title});
                deliveryCode.setHint("请输入验证码");
                deliveryCode.setInputType(InputType.TYPE_CLASS_NUMBER);

                //交车里程指示文字
                deliveryMileageTitle = get(R.id.delivery_mileage_title);
                ViewSizeUtil.configViewInRelativeLayout(deliveryMileageTitle, -2,-2,14,R.color.color_000000,new int[]{RelativeLayout.BELOW},new int[]{R.id.delivery_code});
                deliveryMileageTitle.setText("交车里程：");
                //交车里程
                deliveryMileage = get(R.id.delivery_mileage);
                ViewSizeUtil.configViewInRelativeLayout(deliveryMileage, -1,-2,14,R.color.color_000000,new int[]{RelativeLayout.BELOW,RelativeLayout.RIGHT_OF},new int[]{R.id.delivery_code,R.id.delivery_mileage_title});
                deliveryMileage.setHint("请输入里程");
                deliveryMileage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                deliverySubmitBtn = get(R.id.delivery_submit_btn);
                ViewSizeUtil.configViewInRelativeLayout(deliverySubmitBtn, -2,-2,new int[]{0,18,0,0},new int[]{33,6,33,7},15,R.color.color_FFFFFF,new int[]{RelativeLayout.BELOW,RelativeLayout.CENTER_HORIZONTAL},new int[]{R.id.delivery_mileage,-1});
                deliverySubmitBtn.setText("已到达");
                deliverySubmitBtn.setOnClickListener(this);
                break;
            case 4:
                //拍摄车况进厂照片按钮
                uploadCarMileagePhotoBtn = get(R.id.upload_car_mileage_photo_btn);
                ViewSizeUtil.configViewInRelativeLayout(uploadCarMileagePhotoBtn, -1,-2,new int[]{0,14,0,0},new int[]{15,15,14,14},new int[]{RelativeLayout.CENTER_HORIZONTAL});
                uploadCarMileagePhotoBtn.setBackgroundResource(R.drawable.bg_color_ffffff_round);
                uploadCarMileagePhotoBtn.setView(PicAndTextView.PicType.Right,12,12,13,R.color.color_999999);
                ViewSizeUtil.configViewInLinearLayout(uploadCarMileagePhotoBtn.getTextView(),0,-2,1.0f,13,R.color.color_999999);
                uploadCarMileagePhotoBtn.getTextView().setSingleLine(false);
                TextUtils.setViewLineSpacing(uploadCarMileagePhotoBtn.getTextView(),0,1.2f);
                uploadCarMileagePhotoBtn.setText(MyStringUtil.getDifferentSizeAndColorString("1. 拍摄车辆进厂照片\n核实车内贵重物品，避免纠纷·",new int[]{17},new int[]{0},new int[]{11},new int[]{R.color.color_000000},new int[]{0},new int[]{11}));
                uploadCarMileagePhotoBtn.setImageResource(R.drawable.black_right_icon);
                uploadCarMileagePhotoBtn.setOnClickListener(this);
                //进厂照片有无的小红点
                uploadCarMileagePhotoPic = get(R.id.upload_car_mileage_photo_pic);
                ViewSizeUtil.configViewInRelativeLayout(uploadCarMileagePhotoPic, 6, 6,new int[]{0,9,14,0},null,new int[]{RelativeLayout.ALIGN_RIGHT,RelativeLayout.ALIGN_TOP},new int[]{R.id.upload_car_mileage_photo_btn,R.id.upload_car_mileage_photo_btn});
                uploadCarMileagePhotoPic.setRadius(3);
                uploadCarMileagePhotoPic.setCircleColorId(R.color.color_ffcccccc);


                // Sends status 50 and is shown only while driver status is "12".
                finishBtn = get(R.id.finish_btn);
                ViewSizeUtil.configViewInRelativeLayout(finishBtn, -2,-2,new int[]{0,50,0,0},new int[]{25,6,25,7},15,R.color.color_FFFFFF,new int[]{RelativeLayout.BELOW,RelativeLayout.CENTER_HORIZONTAL},new int[]{R.id.upload_car_mileage_photo_btn,-1});
                finishBtn.setText("交车完成");
                finishBtn.setOnClickListener(this);
                break;
            default:
                break;
        }
    }


    @Override
    public void onGetTakeGiveCarOrderInfoSuccess(Object result) {
        LoadDialogUtils.closeDialog();
        JSONObject response = (JSONObject) result;
        // bean is replaced before any view reads it, so every field below reflects this reply.
        bean = MyJsonUtils.getTakeGiveCar(response);

        // With appointment type 0 the third checklist button is hidden, so the driving and
        // navigation buttons anchor below the photo button; otherwise they anchor below the third
        // button.
        ViewSizeUtil.configViewInRelativeLayout(drivingBtn, -2,-2,new int[]{0,50,0,0},new int[]{25,6,25,7},15,R.color.color_FFFFFF,new int[]{RelativeLayout.BELOW,RelativeLayout.CENTER_HORIZONTAL},new int[]{bean.getAppointmentType() == 0 ? R.id.update_photo_btn:R.id.give_car_mileage_photo_btn,-1});
        ViewSizeUtil.configViewInRelativeLayout(openBaiDuBtn, -2,-2,new int[]{0,50,0,0},new int[]{25,6,25,7},15,R.color.color_FFFFFF,new int[]{RelativeLayout.BELOW,RelativeLayout.CENTER_HORIZONTAL},new int[]{bean.getAppointmentType() == 0 ? R.id.update_photo_btn:R.id.give_car_mileage_photo_btn,-1});
        giveCarMileagePhotoBtn.setVisibility(bean.getAppointmentType() == 0 ? View.GONE : View.VISIBLE);
        giveCarMileagePhotoPic.setVisibility(bean.getAppointmentType() == 0 ? View.GONE : View.VISIBLE);
        // The server's step decides how far the sections are revealed; for example, step 5 with
        // startPos 0 reveals all five and expands the delivery section.
        showLayoutView(bean.getStep());

        personName.setText("客户姓名："+bean.getAppointmentName());
        personPhone.setText("电　　话："+bean.getAppointmentMobile());
        startAddress.setText("起　　点："+bean.getStartAddress());
        endAddress.setText("终　　点："+bean.getEndAddress());
        appointmentTime.setText("时　　间："+bean.getAppointmentTime());
        mileage.setText("里　　程："+bean.getDistance()+"km");
        price.setText("价　　格："+bean.getTotalFee());

        // Green when the matching flag is 1 and grey otherwise; on reload a dot can go back to
        // grey.
        updatePhotoPic.setCircleColorId(bean.getHasCarPartsImages() == 1 ? R.color.color_ff2ae51e : R.color.color_ffcccccc);
        submitCarInfoPic.setCircleColorId(bean.getHasDamageParts() == 1 ? R.color.color_ff2ae51e : R.color.color_ffcccccc);
        uploadCarMileagePhotoPic.setCircleColorId(bean.getHasGiveCarImages() == 1 ? R.color.color_ff2ae51e : R.color.color_ffcccccc);
        // Both the delivery photo dot and the third checklist dot follow the same hasGiveCarImages
        // flag.
        giveCarMileagePhotoPic.setCircleColorId(bean.getHasGiveCarImages() == 1 ? R.color.color_ff2ae51e : R.color.color_ffcccccc);

        hiddenBtnView();
        // Action buttons appear only while order status is "1" or "4". Each button sends the code
        // that, as driver status, picks the next button in this switch: take sends 4 to show open,
        // open sends 7 to show arrived, arrived sends 8 to show driving, driving sends 11 to show
        // navigation and delivery arrival, that sends 12 to show finish, and finish sends 50,
        // which matches no case.
        if("1".equals(bean.getOrderStatus()) || "4".equals(bean.getOrderStatus())){
            switch (bean.getDriverStatus()){
                case "6":
                    takeOrderBtn.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    openOrderBtn.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    receiveSubmitBtn.setVisibility(View.VISIBLE);
                    break;
                case "8":
                    drivingBtn.setVisibility(View.VISIBLE);
                    break;
                // Status "11" shows two buttons at once, navigation and delivery arrival.
                case "11":
                    openBaiDuBtn.setVisibility(View.VISIBLE);
                    deliverySubmitBtn.setVisibility(View.VISIBLE);
                    break;
                case "12":
                    finishBtn.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Once step is past 2, the pickup code and mileage are locked and filled from the server;
        // an empty stored value shows blank, and mileage gets a "km" suffix, so 120 shows as
        // "120km".
        if(bean.getStep() > 2){
            receiveCode.setEnabled(false);
            receiveCode.setText(""+(MyStringUtil.isEmpty(bean.getTakeVerifyCode()) ? "" : bean.getTakeVerifyCode()));
            receiveMileage.setEnabled(false);
            receiveMileage.setText(""+(MyStringUtil.isEmpty(bean.getTakeMileage()) ? "" : bean.getTakeMileage()+"km"));
        }

        // The delivery fields lock only for driver status "12" or "50", not by step, and are
        // filled the same way as the pickup pair.
        if("12".equals(bean.getDriverStatus()) || "50".equals(bean.getDriverStatus())){
            deliveryCode.setEnabled(false);
            deliveryCode.setText(""+(MyStringUtil.isEmpty(bean.getGiveVerifyCode()) ? "" : bean.getGiveVerifyCode()));
            deliveryMileage.setEnabled(false);
            deliveryMileage.setText(""+(MyStringUtil.isEmpty(bean.getGiveMileage()) ? "" : bean.getGiveMileage()+"km"));
        }
    }

    @Override
    public void onGetTakeGiveCarOrderInfoError(Throwable ex) {
        // On a failed load the dialog closes and the screen keeps whatever it showed before.
        LoadDialogUtils.closeDialog();
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_view:
                this.finish();
                break;
            case R.id.take_order_btn:
                // These four buttons need no input, so they pass empty code and mileage.
                btnStatusSubmit(4,"","");
                break;
            case R.id.open_order_btn:
                btnStatusSubmit(7,"","");
                break;
            case R.id.driving_btn:
                btnStatusSubmit(11,"","");
                break;
            case R.id.finish_btn:
                btnStatusSubmit(50,"","");
                break;
            case R.id.delivery_submit_btn:
                // Both delivery fields must be filled in; on the first empty one a toast appears
                // and nothing is sent.
                if(MyStringUtil.isEmpty(deliveryCode.getText().toString())){
                    MyToast.showToastSHORT("请输入验证码");
                    return;
                }
                if(MyStringUtil.isEmpty(deliveryMileage.getText().toString())){
                    MyToast.showToastSHORT("请输入里程");
                    return;
                }
                btnStatusSubmit(12,deliveryCode.getText().toString(),deliveryMileage.getText().toString());
                break;
            case R.id.upload_car_mileage_photo_btn:
            case R.id.give_car_mileage_photo_btn:
                Intent intentFinishPic  = new Intent(this, TakeGiveCaUploadFinishPicActivity.class);
                intentFinishPic.putExtra("orderId",orderId);
                intentFinishPic.putExtra("billId",billId);
                intentFinishPic.putExtra("carBodyImg",bean.getCarBodyImg());
                intentFinishPic.putExtra("mileageImg",bean.getMileageImg());
                // Finish photos may be submitted only when step equals 5 for appointment type 0,
                // or 3 for any other type, and order status is "4"; for example, type 1 at step 3
                // with status "4" gives true.
                intentFinishPic.putExtra("canSubmit",bean.getStep() == (bean.getAppointmentType() == 0 ? 5 : 3) && "4".equals(bean.getOrderStatus()));
                startActivityForResult(intentFinishPic,11);
                break;
            case R.id.submit_car_info_btn:
                Intent intentCarInfo = new Intent(this, TakeGiveCarSubmitCarInfoActivity.class);
                intentCarInfo.putExtra("orderId",orderId);
                intentCarInfo.putExtra("billId",billId);
                intentCarInfo.putExtra("damagePartsJson",bean.getDamageParts());
                // Damage parts can be edited only at step 3; at any other step the child screen
                // receives false.
                intentCarInfo.putExtra("canSubmit",bean.getStep() == 3);
                startActivityForResult(intentCarInfo,10);
                break;
            case R.id.update_photo_btn:
                Intent intentUpdatePic = new Intent(this, TakeGiveCarUpdatePicActivity.class);
                intentUpdatePic.putExtra("orderId",orderId);
                intentUpdatePic.putExtra("billId",billId);
                intentUpdatePic.putExtra("carPartsImagesJson",bean.getCarPartsImages());
                // Car photos use the same step 3 rule as the damage screen.
                intentUpdatePic.putExtra("canSubmit",bean.getStep() == 3);
                startActivityForResult(intentUpdatePic,9);
                break;
            case R.id.receive_submit_btn:
                // The same empty-field checks as the delivery branch, applied to the pickup code
                // and mileage before status 8 is sent.
                if(MyStringUtil.isEmpty(receiveCode.getText().toString())){
                    MyToast.showToastSHORT("请输入验证码");
                    return;
                }
                if(MyStringUtil.isEmpty(receiveMileage.getText().toString())){
                    MyToast.showToastSHORT("请输入里程");
                    return;
                }
                btnStatusSubmit(8,receiveCode.getText().toString(),receiveMileage.getText().toString());
                break;
            case R.id.open_baidu_btn:
                // Opens map navigation to the order's end coordinates, the same target used after
                // a successful status 11.
                BaiDuMapUtil.openBaiDuMap(this,new LatLng(bean.getEndLat(),bean.getEndLng()));
                break;
            case R.id.person_phone:
                // Offers to call the customer's number, with a confirmation prompt.
                MyToolsUtil.cellPhone(this,bean.getAppointmentMobile(),"是否联系车主");
                break;
        }
    }
}
