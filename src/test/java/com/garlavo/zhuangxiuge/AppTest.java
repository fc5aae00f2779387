package com.garlavo.zhuangxiuge;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.garlavo.zhuangxiuge.activity.LaunchActivity;
import com.garlavo.zhuangxiuge.activity.MainActivity;
import com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity;
import com.garlavo.zhuangxiuge.activity.UserInfoActivity;
import com.garlavo.zhuangxiuge.constants.ApiUrls;
import com.garlavo.zhuangxiuge.helper.UserInfoSaver;
import com.garlavo.zhuangxiuge.utils.OssClient;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the app runs under Robolectric against the server in stubs/, started on a
 * free loopback port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;
    protected Application app;
    // The screens the test brought up: they close with it, as in the phone's app process (their maps' threads stop).
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() {
        server = AppServer.start(0);
        ApiUrls.BASE_URL = server.baseUrl();
        // By name: the OSS SDK sends a bucket's requests for an address as for its own domain.
        OssClient.endpoint = "http://localhost:" + server.port();
        OssClient.instance = null;
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The 2D map draws without fetching tiles: no network but this machine's.
        com.amap.api.maps2d.MapsInitializer.setNetworkEnable(false);
        // A new default EventBus: the screens of earlier tests stay registered on the old one.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(android.provider.MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        // The phone's app process ends with the test: its calls still under way go with it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        if (com.garlavo.zhuangxiuge.utils.HttpClientHelper.httpClient != null) {
            com.garlavo.zhuangxiuge.utils.HttpClientHelper.httpClient.dispatcher().cancelAll();
            com.garlavo.zhuangxiuge.utils.HttpClientHelper.httpClient.connectionPool().evictAll();
        }
        server.stop();
        Fresco.shutDown();
    }

    /**
     * Runs the main looper, its clock going on with the time waited, until the condition holds:
     * replies arrive on OkHttp threads. A fresh test JVM on a busy machine loads and instruments classes slowly.
     */
    protected void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 120000;
        try {
            while (System.currentTimeMillis() < end) {
                idleFor(20);
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Lets the main looper's clock run on, for delayed posts. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the screen the activity starts next, and brings it up. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(final Activity from, Class<T> expected) {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        if (!expected.getName().equals(started[0].getComponent().getClassName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        return open(expected, started[0]);
    }

    /** Brings up a screen as the system does for the intent. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Starts the app as the launcher does. */
    protected LaunchActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LaunchActivity.class);
        return open(LaunchActivity.class, intent);
    }

    /** Skips the launch ad: the launch screen then goes on after its 3 s delay. */
    protected void noLaunchAd() {
        server.seed().getAsJsonObject("launch_ad").addProperty("show", 0);
    }

    /** A user of the given type (1 manager, 2 worker) made on the server as the sign-up screens make one. */
    protected JsonObject register(int type, String tel, String name) {
        JsonObject code = call(ApiUrls.CODE_URL, "tel", tel).getAsJsonObject();
        String id = code.get("id").getAsString();
        call(ApiUrls.REGISTER_ONE_URL, "tel", tel, "code", server.smsCode(tel), "id", id);
        return call(ApiUrls.REGISTER_TWO_URL, "id", id, "tel", tel, "type", String.valueOf(type), "name", name,
                "work_type", "[{\"work\":1}]", "extend_work_type", "[]").getAsJsonObject();
    }

    /** A new user, signed in on this phone as the login screen leaves it. */
    protected JsonObject signIn(int type, String tel, String name) {
        JsonObject user = register(type, tel, name);
        UserInfoSaver.saveUserInfo(app, user.toString());
        PreferencesUtil.setAccountTel(app, tel);
        PreferencesUtil.setFirstInApp(app, false);
        return user;
    }

    /** Signs in as a new user and brings up the home screen from the app's start. */
    protected MainActivity home(int type, String tel, String name) {
        signIn(type, tel, name);
        return home();
    }

    /** Calls the server as another phone would, and returns the reply's data. */
    protected com.google.gson.JsonElement call(String path, String... params) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = c.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JsonObject reply = new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
            if (!"200".equals(reply.get("code").getAsString())) {
                throw new AssertionError(path + ": " + reply);
            }
            return reply.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row at the position of a list, once it holds it, scrolled to and laid out as the screen shows it. */
    protected View row(final android.support.v7.widget.RecyclerView list, final int position) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        list.scrollToPosition(position);
        android.util.DisplayMetrics screen = list.getResources().getDisplayMetrics();
        list.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the text shown in the dialog on top, such as an action sheet's item. */
    protected static void clickInDialog(String text) {
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the view showing the text, or the nearest clickable view around it. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown view with this text. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the camera app the activity started: a photo is written where it asked. */
    protected static void takePhoto(Activity activity) throws java.io.IOException {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        writeJpeg(new java.io.File(output.getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    /** A small photo file, as the phone's camera or gallery holds one. */
    protected static java.io.File writeJpeg(java.io.File file) throws java.io.IOException {
        file.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.GREEN);
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /**
     * The phone's media store, as far as starting a camera needs it: Android hands a file the app
     * names as the camera's output to the store, which gives it back.
     */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Gives the phone a GPS position, as the location stand-in reads it. */
    protected void locate(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** A user made on the server with more profile fields (name, value, ...) as perfect_data takes them. */
    protected JsonObject user(int type, String tel, String name, String... profile) {
        String id = register(type, tel, name).get("id").getAsString();
        String[] params = java.util.Arrays.copyOf(new String[]{"id", id}, 2 + profile.length);
        System.arraycopy(profile, 0, params, 2, profile.length);
        return call(ApiUrls.PERFECT_DATA_URL, params).getAsJsonObject();
    }

    /** Signed in on this phone as the login screen leaves it, the app started up to the home screen. */
    protected MainActivity home(JsonObject user) {
        UserInfoSaver.saveUserInfo(app, user.toString());
        PreferencesUtil.setFirstInApp(app, false);
        return home();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger drag of dy pixels down (up when negative) on the view, lifted quickly, as a fling. */
    protected void drag(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        idleFor(3000);
    }

    /** Waits until the list holds this many rows (a header included). */
    protected void waitForRows(final android.support.v7.widget.RecyclerView list, final int count) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /** Starts the app (no launch ad) and waits, the clock running, until its launch screen opens the home screen. */
    protected com.garlavo.zhuangxiuge.activity.MainActivity home() {
        noLaunchAd();
        return next(launch(), com.garlavo.zhuangxiuge.activity.MainActivity.class);
    }

    /** Starts the app, not on its first run and with no launch ad, and brings up the login screen. */
    protected com.garlavo.zhuangxiuge.activity.LoginActivity loginScreen() {
        PreferencesUtil.setFirstInApp(app, false);
        noLaunchAd();
        return next(launch(), com.garlavo.zhuangxiuge.activity.LoginActivity.class);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Puts photos on the phone's storage, picks the album in the photo sheet on top, ticks them all
     * in the image selector and hands its result back to the screen.
     */
    protected void pickPhotos(Activity screen, int count) throws java.io.IOException {
        for (int i = 0; i < count; i++) {
            writeJpeg(new java.io.File(Environment.getExternalStorageDirectory(), "DCIM/photo" + i + ".jpg"));
        }
        clickInDialog(screen.getString(R.string.album));
        Activity selector = next(screen, me.nereo.multi_image_selector.MultiImageSelectorActivity.class);
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.ListView list = (android.widget.ListView) root.getChildAt(0);
        for (int i = 0; i < count; i++) {
            list.performItemClick(null, i, i);
        }
        root.getChildAt(1).performClick();
        returnResult(selector, screen);
    }

    /** Swipes the home screen's shortcut menu to the entry with this label and taps it. */
    protected void menu(Activity home, String label) {
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) home.findViewById(R.id.fragment_main_vp_menu);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            pages.setCurrentItem(page, false);
            idleFor(100);
            if (find(pages, label) != null) {
                clickText(pages, label);
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    protected void menu(Activity home, int label) {
        menu(home, home.getString(label));
    }

    /** From the app's start to the under-way tab of my projects, showing the project. */
    protected UserInfoActivity myUnderwayProjects() {
        MainActivity main = home();
        click(main, R.id.side_menu_ll_project);
        final UserInfoActivity mine = next(main, UserInfoActivity.class);
        click(mine, R.id.project_info_tv_underway);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return underwayRows(mine).getChildCount() > 0;
            }
        });
        return mine;
    }

    /** The list on show (each tab of my projects has its own). */
    protected static RecyclerView underwayRows(UserInfoActivity mine) {
        return shownList(mine.getWindow().getDecorView(), R.id.swipe_target);
    }

    /** The first shown list with that id under the view, or null. */
    protected static RecyclerView shownList(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the project's page from the first row. */
    protected ProjectUnderwayDetailsActivity projectPage(UserInfoActivity mine) {
        underwayRows(mine).getChildAt(0).performClick();
        final ProjectUnderwayDetailsActivity page = next(mine, ProjectUnderwayDetailsActivity.class);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) page.findViewById(R.id.project_underway_details_tv_name)).getText().length() > 0;
            }
        });
        return page;
    }
}
