/*
 * Lets the user mark which of 13 car body parts are damaged and submit the result for a bill and
 * order. The intent supplies billId, orderId, a canSubmit flag and optional saved damage JSON.
 * setDamagePartsInfo turns that JSON into 13 CarDamagePartsBean rows shown in a three-column grid.
 * Tapping a row toggles its 0/1 flag only when canSubmit is true, and the submit button is hidden
 * otherwise. On submit, getDamageParts rebuilds the JSON into damageParts, which submitDate then
 * sends through the presenter; a 200 reply closes the screen with result code 10.
 */
package com.velsabex.caremployee.ui.takegivecar.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.caremployee.R;
import com.velsabex.caremployee.base.BaseMvpActivity;
import com.velsabex.caremployee.model.takegivecar.CarDamagePartsBean;
import com.velsabex.caremployee.presenter.takegivecar.TakeGiveCarSubmitCarInfoPresenter;
import com.velsabex.caremployee.ui.publicmodel.view.LoadDialogUtils;
import com.velsabex.caremployee.ui.publicmodel.view.TextPopupWindow;
import com.velsabex.caremployee.ui.takegivecar.adapter.TakeGiveCarDamagePartsAdapter;
import com.velsabex.caremployee.utils.tools.MyStringUtil;
import com.velsabex.caremployee.utils.tools.MyToast;
import com.velsabex.caremployee.utils.tools.SharedPreferencesUtil;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;
import com.velsabex.caremployee.utils.ui.ViewSizeUtil;
import com.velsabex.caremployee.view.takegivecar.TakeGiveCarSubmitCarInfoView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TakeGiveCarSubmitCarInfoActivity extends BaseMvpActivity<TakeGiveCarSubmitCarInfoPresenter> implements TakeGiveCarSubmitCarInfoView, View.OnClickListener {

    private ImageView carStructurePic;
    private RecyclerView recyclerView;
    private TextView submitBtn;

    /**
     * Entry i matches JSON key i + 1 in both the saved and the submitted damage JSON, and both
     * loops expect exactly 13 entries here.
     */
    private String[] damageName = {
            "1前杠", "2引擎盖", "3车顶", "4右前叶", "5右前门", "6右后门"
            , "7右后叶", "8左前叶", "9左前门", "10左后门", "11左后叶", "12后盖尾门", "13后杠"
    };

    private List<CarDamagePartsBean> list;
    private TakeGiveCarDamagePartsAdapter adapter;

    private String billId;
    private String orderId;
    private String damagePartsJson;
    /**
     * Defaults to false when the extra is absent, which makes the grid read-only and hides the
     * submit button.
     */
    private boolean canSubmit;
    /**
     * Written only by getDamageParts and read by submitDate, so getDamageParts must run before
     * every submit.
     */
    private String damageParts;

    @Override
    protected TakeGiveCarSubmitCarInfoPresenter createPresenter() {
        return new TakeGiveCarSubmitCarInfoPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_take_give_car_submit_car_info);
    }

    @Override
    protected void bindViews() {
        // The extras are read here so that damagePartsJson and canSubmit are set before
        // processLogic and setView use them.
        billId = getIntent().getStringExtra("billId");
        orderId = getIntent().getStringExtra("orderId");
        canSubmit = getIntent().getBooleanExtra("canSubmit", false);
        damagePartsJson = getIntent().getStringExtra("damagePartsJson");

        list = new ArrayList<>();
        leftView = get(R.id.left_view);
        commonTitle = get(R.id.common_title);
        commonTitle.setText("勾选车辆受损部分");
        leftView.setOnClickListener(this);
        carStructurePic = get(R.id.car_structure_pic);
        submitBtn = get(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        recyclerView = get(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        adapter = new TakeGiveCarDamagePartsAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if(canSubmit) {
                    // Flips the flag: 0 becomes 1, and any other value becomes 0.
                    list.get(i).setIsDamage(list.get(i).getIsDamage() == 0 ? 1 : 0);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setDamagePartsInfo();
    }

    private void setDamagePartsInfo() {
        // With no saved JSON, all 13 parts start as undamaged (0).
        if (MyStringUtil.isEmpty(damagePartsJson)) {
            for (int i = 0; i < 13; i++) {
                list.add(new CarDamagePartsBean(damageName[i], 0));
            }
        } else {
            try {
                // Keys "1" to "13" are looked up and a missing or non-numeric key gives 0; for
                // example {"3":1} marks only the third part. Only the JSONObject constructor can
                // throw here, so malformed JSON leaves list empty and the grid blank.
                JSONObject jsonObject = new JSONObject(damagePartsJson);
                for (int i = 0; i < 13; i++) {
                    list.add(new CarDamagePartsBean(damageName[i], jsonObject.optInt("" + (i + 1), 0)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                finish();
                break;
            case R.id.submit_btn:
                // When any part is marked, the data is sent at once; when none is, a popup asks
                // the user to confirm the car is intact, and only its right button submits the
                // all-zero JSON.
                if (getDamageParts())
                    submitDate();
                else
                    new TextPopupWindow(this, "提示", "请确认车辆是否完好无损", "取消", "确认", new TextPopupWindow.OnViewClickListener() {
                        @Override
                        public void onLeftBtnClick(PopupWindow popupWindow) {
                            popupWindow.dismiss();
                        }

                        @Override
                        public void onRightBtnClick(PopupWindow popupWindow) {
                            submitDate();
                            popupWindow.dismiss();
                        }
                    });
                break;
            default:
                break;
        }
    }

    private void submitDate() {
        if (mvpPresenter == null || mvpPresenter.mvpView == null)
            mvpPresenter = createPresenter();
        JSONObject params = new JSONObject();
        try {
            params.put("billId", billId);
            params.put("orderId", orderId);
            params.put("username", SharedPreferencesUtil.getUserName(this));
            // damageParts is the key-to-flag JSON built by getDamageParts, such as
            // {"1":0,"2":1,...,"13":0}.
            params.put("damageParts", damageParts);

            LoadDialogUtils.createLoadingDialog(this, getString(R.string.submitting)).show();
            mvpPresenter.commitDamageParts(this, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean getDamageParts() {
        // hasDamage turns true on the first row flagged 1, but the loop keeps going so that every
        // row still gets its key in the JSON.
        boolean hasDamage = false;
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsDamage() == 1)
                hasDamage = true;
            try {
                jsonObject.put("" + (i + 1), list.get(i).getIsDamage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        damageParts = jsonObject.toString();
        return hasDamage;
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(carStructurePic, 330, 197, new int[]{15, 23, 15, 38}, null);
        carStructurePic.setImageResource(R.drawable.car_structure_info);

        ViewSizeUtil.configViewInRelativeLayout(recyclerView, -1, -2, new int[]{15, 0, 15, 0}, null, new int[]{10});
        ViewSizeUtil.configViewInRelativeLayout(submitBtn, 330, 42, new int[]{30, 24, 30, 14}, null,
                Gravity.CENTER, R.color.color_FFFFFF, new int[]{12});
        submitBtn.setText("提交");
        submitBtn.setGravity(Gravity.CENTER);
        // The submit button is shown only when canSubmit is true, matching the tap handler, which
        // also ignores taps when it is false.
        submitBtn.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initDarkImmersionBar(mImmersionBar);
    }

    @Override
    public void onCommitDamagePartsSuccess(String s) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // The server's message is shown for every status; only 200 sets result code 10 and
            // closes the screen, and other statuses leave the selections in place for another try.
            MyToast.showToastSHORT(jsonObject.optString("mes"));
            switch (jsonObject.optInt("status")) {
                case 200:
                    setResult(10);
                    finish();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCommitDamagePartsError(Throwable throwable) {
        // A failed submit only closes the dialog, so the user's selections stay as they were.
        LoadDialogUtils.closeDialog();
    }
}
