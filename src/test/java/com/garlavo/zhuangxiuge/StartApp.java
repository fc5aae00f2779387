/*
 * Drives one Robolectric run through the first-start flow with the shared AppTest helpers to
 * launch, type, click and wait, and passes each screen to show. show renders a view to a numbered
 * PNG and walks the view tree to collect the texts on screen. The shots counter is shared by every
 * show call, so file numbers follow the order of the screens. grantAsked is called right after
 * each activity that asks for permissions opens, so those requests are answered before the test
 * waits on that screen.
 */
package com.garlavo.zhuangxiuge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garlavo.zhuangxiuge.activity.GuideActivity;
import com.garlavo.zhuangxiuge.activity.LaunchActivity;
import com.garlavo.zhuangxiuge.activity.LoginActivity;
import com.garlavo.zhuangxiuge.activity.MainActivity;
import com.garlavo.zhuangxiuge.activity.SelectTypeActivity;
import com.garlavo.zhuangxiuge.activity.WorkerRegistrationActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, run on its own: {@code mvn test -Dtest=StartApp} (surefire's default
 * includes, *Test, leave it out of the normal run). It starts the server from stubs/ and the app
 * from LaunchActivity as a launcher does, grants each permission the app asks for, lets the launch
 * ad run out, goes through the guide, signs up a new worker by SMS code and ends on the home
 * screen. Each screen shown is drawn to target/screens/NN-Name.png and its visible texts printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    /**
     * Relative to the working directory of the test run; start creates it before the first shot is
     * written.
     */
    private final File dir = new File("target/screens");
    /**
     * show pre-increments this, so the first file is 01-…; %02d keeps the names sorting in order
     * up to 99 shots.
     */
    private int shots;

    @Test
    public void start() throws IOException {
        dir.mkdirs();
        // Denying these first leaves the shadow application without them, so the app's permission
        // checks find them missing and it asks for them, which grantAsked then answers.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        System.out.println("server: " + server.baseUrl());

        final LaunchActivity launch = launch();
        grantAsked(launch);
        // The ad countdown view is looked up until it exists, because the launch screen fills in
        // after start; the shot is taken only after that.
        waitUntil(() -> launch.findViewById(R.id.launch_tv_ad_time) != null);
        show(launch);

        GuideActivity guide = next(launch, GuideActivity.class);
        ViewGroup content = (ViewGroup) guide.findViewById(android.R.id.content);
        ViewPager pager = (ViewPager) content.getChildAt(0);
        // Each guide page is selected without smooth scrolling and idled for 100 ms so it is laid
        // out before its shot; the page count is read from the adapter on each pass.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            idleFor(100);
            show(guide);
        }
        ArrayList<View> start = new ArrayList<>();
        // The start button is found by its label; get(0) throws if no view carries that text,
        // which ends the run at this step.
        content.findViewsWithText(start, "立即体验", View.FIND_VIEWS_WITH_TEXT);
        start.get(0).performClick();

        final LoginActivity login = next(guide, LoginActivity.class);
        grantAsked(login);
        type(login, R.id.login_edt_account, "13800138000");
        click(login, R.id.login_btn_get_identifying_code);
        // The toast marks the end of the code request, and only then can smsCode read the code the
        // server issued for that number.
        waitUntil(() -> lastToast() != null);
        type(login, R.id.login_edt_identifying_code, server.smsCode("13800138000"));
        show(login);
        click(login, R.id.login_btn_next);

        SelectTypeActivity select = next(login, SelectTypeActivity.class);
        show(select);
        click(select, R.id.select_type_tv_worker);
        // Taken right after the click, the latest dialog is the prompt opened by choosing the
        // worker type.
        Dialog prompt = ShadowDialog.getLatestDialog();
        idleFor(100);
        show("RegisterPrompt", prompt.getWindow().getDecorView());
        prompt.findViewById(R.id.registerprompt_btn_confirm).performClick();

        WorkerRegistrationActivity registration = next(select, WorkerRegistrationActivity.class);
        type(registration, R.id.worker_registration_edt_name, "张师傅");
        GridView workTypes = (GridView) registration.findViewById(R.id.worker_registration_gridview_base_work_type);
        // Grid children exist only after layout; clicking the first cell's label row selects the
        // first work type.
        workTypes.getChildAt(0).findViewById(R.id.work_type_lable_rl).performClick();
        show(registration);
        click(registration, R.id.worker_registration_btn_confirm);

        MainActivity main = next(registration, MainActivity.class);
        grantAsked(main);
        // Two seconds of idling let the home screen load its content before the final shot.
        idleFor(2000);
        show(main);
    }

    /**
     * Grants each permission the activity asks for, one request after another, as a user would:
     * the answer comes back the way the system's permission dialog sends it.
     */
    private void grantAsked(Activity activity) {
        // handled remembers the request last answered. getLastRequestedPermission keeps returning
        // the same object until the activity asks again, so the loop stops once no new request
        // appears: storage answered, then location asked from the result callback, then location
        // returned again ends the loop.
        ShadowActivity.PermissionsRequest handled = null;
        ShadowActivity.PermissionsRequest asked;
        while ((asked = shadowOf(activity).getLastRequestedPermission()) != null && asked != handled) {
            handled = asked;
            System.out.println("granted " + Arrays.toString(asked.requestedPermissions));
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // The framework's requestPermissions starts the permission request activity, and
            // taking that intent off the queue leaves later next() calls to see only screens the
            // app opens itself.
            shadowOf(activity).getNextStartedActivity();
            // The names and results arrays line up by index; a new int array is all zeros, and
            // zero is PackageManager.PERMISSION_GRANTED, so every permission comes back granted.
            Intent answer = new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.requestedPermissions.length]);
            // The framework routes answers whose who-string starts with
            // "@android:requestPermissions:" to onRequestPermissionsResult; the method is hidden,
            // so it is reached by reflection.
            ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                    ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, asked.requestCode),
                    ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer),
                    ClassParameter.from(String.class, "permission"));
        }
    }

    private void show(Activity activity) throws IOException {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    /** Draws the window into a PNG under target/screens and prints the texts it shows. */
    private void show(String name, View root) throws IOException {
        // createBitmap throws on a zero width or height, so show works only on a view that has
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The third shot, taken of a guide page, is written as 03-GuideActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        System.out.println("== " + name + " (" + png + ")\n   " + String.join("\n   ", texts));
    }

    private static void texts(View view, List<String> into) {
        // A view that is not shown, or that has no part inside the visible window, is skipped
        // along with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and edit fields are TextViews too, so their labels count; an empty field is
            // printed as its hint in brackets, such as "[hint]".
            if (text.getText().length() > 0) {
                into.add(text.getText().toString());
            } else if (text.getHint() != null) {
                into.add("[" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            // Children are visited depth-first in index order, so texts come out in the order the
            // views are laid out in the tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
