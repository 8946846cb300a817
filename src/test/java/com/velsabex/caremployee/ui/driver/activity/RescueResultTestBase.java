package com.velsabex.caremployee.ui.driver.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.velsabex.caremployee.R;
import com.velsabex.caremployee.ServerTestBase;
import com.velsabex.caremployee.utils.tools.SoftKeyBoardListener;
import com.velsabex.caremployee.utils.ui.ViewInitUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/** Shared steps of the 0404–0408 tests: open an order from its list, tap views and popup rows. */
public abstract class RescueResultTestBase extends ServerTestBase {

    /** Taps a view as a user would, past ViewInitUtil's 500 ms guard, and lets the main looper run. */
    protected static void tap(View view) {
        try {
            Field last = ViewInitUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays a view tree out on a phone-sized screen, so its lists make their rows. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** Taps the row (or button) showing this text (or hint) in a view tree: the nearest clickable view around it. */
    protected static void tapText(View root, String text) {
        layout(root);
        View v = findTextOrHint(root, text);
        for (int row = 1; v == null && row < 20; row++) {
            scrollTo(root, row);
            layout(root);
            v = findTextOrHint(root, text);
        }
        assertNotNull("no \"" + text + "\" shown", v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Scrolls every list in a view tree to this row, for rows below the list's height. */
    private static void scrollTo(View view, int row) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter().getItemCount() > row) {
            ((RecyclerView) view).scrollToPosition(row);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scrollTo(((ViewGroup) view).getChildAt(i), row);
        }
    }

    /** Taps a row of the latest popup window. */
    protected void pick(String text) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        tapText(popup.getContentView(), text);
    }

    /** Taps a row that opens a picker, waits for the picker's reply, and picks the entries named. */
    protected void pick(Activity activity, int row, String... texts) {
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        tap(activity.findViewById(row));
        waitUntil(() -> shadowOf(app).getLatestPopupWindow() != before);
        for (String text : texts) {
            pick(text);
        }
    }

    /** Opens a list screen as the menu does, waits for its rows and taps the order with this plate. */
    protected Intent openFromList(Class<? extends Activity> list, String title, String plate) {
        Intent intent = new Intent(app, list).putExtra("title", title);
        Activity screen = Robolectric.buildActivity(list, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        tapText(rows, "报案车牌:" + plate);
        return nextStarted();
    }

    /**
     * Closes the soft keyboard: SoftKeyBoardListener last saw a window shrunk by the keyboard, and
     * the next global layout shows its full height (the keyboard is a device: its state is set here).
     */
    protected static void closeKeyboard(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Field field = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        field.setAccessible(true);
        Object listeners = field.get(decor.getViewTreeObserver());
        Method get = listeners.getClass().getDeclaredMethod("getArray");
        get.setAccessible(true);
        for (Object l : (ArrayList<?>) get.invoke(listeners)) {
            if (l.getClass().getName().startsWith(SoftKeyBoardListener.class.getName())) {
                Field outer = l.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                Field height = SoftKeyBoardListener.class.getDeclaredField("mVisibleHeight");
                height.setAccessible(true);
                height.setInt(outer.get(l), 1);
            }
        }
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    protected JSONObject order(String orderId) {
        return stored("rescueOrders", "orderId", orderId);
    }
}
