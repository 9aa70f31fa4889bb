/*
 * Runs tool screens reached by route. These are network diagnosis against a MockWebServer given as
 * the app.host system property, a microphone level check with the record permission granted, a
 * search fragment host, and a file list read from the folder named by fastsend.folder. Screens
 * that work in the background are polled: the main looper idles, the thread sleeps, and all
 * visible texts are collected until a completion marker appears or 100 rounds pass. The system
 * properties are cleared after each test so a value from one test does not leak into the next.
 */
package com.ch999.lib.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ch999.jiujibase.R;
import com.ch999.lib.tools.base.fragment.CommonFragmentActivity;
import com.ch999.lib.tools.function.common.view.CommonSearchFragment;
import com.ch999.lib.tools.function.recorder.view.RecorderDetectActivity;
import com.scorpio.mylib.Routers.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ToolsFunctionsTest {

    @After
    public void clearHost() {
        System.clearProperty("app.host");
        System.clearProperty("fastsend.folder");
    }

    @Test
    public void networkDiagnosisReportsEachHostTheAppUses() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two replies are queued in order, 200 and then 503; the path asserts below tie the first
        // to the site root and the second to the API path.
        server.enqueue(new MockResponse().setResponseCode(200));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.start();
        // The screen is expected to derive both checked hosts from this single base URL: "/" for
        // the site and "/web/api/" for the API.
        System.setProperty("app.host", server.url("/").toString());
        try {
            Activity screen = open("app/native/tools/function/networkDiagnosis");
            String shown = "";
            // Up to 100 rounds of 50 ms, about five seconds, until "诊断完成" appears. A timeout falls
            // through to the asserts, which print the collected text on failure.
            for (int i = 0; i < 100 && !shown.contains("诊断完成"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                shown = texts(screen.getWindow().getDecorView());
            }
            assertTrue(shown, shown.contains("网络诊断"));
            assertTrue(shown, shown.contains("网站：可以访问，状态码 200"));
            assertTrue(shown, shown.contains("接口：可以访问，状态码 503"));
            // A dialog is expected to have been created during diagnosis and closed by the time it
            // completes.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("/", server.takeRequest().getPath());
            assertEquals("/web/api/", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void networkDiagnosisToastsWhyAHostCannotBeReached() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        System.setProperty("app.host", server.url("/").toString());
        // Shutting the server down after taking its URL leaves a port with nothing listening, so
        // connections fail with ConnectException.
        server.shutdown();
        Activity screen = open("app/native/tools/function/networkDiagnosis");
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains("诊断完成"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            shown = texts(screen.getWindow().getDecorView());
        }
        // The latest toast is expected to equal the exception message shown in parentheses after
        // the ConnectException class name.
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(shown, shown.contains("接口：无法访问（ConnectException: " + toast + "）"));
    }

    @Test
    public void microphoneCheckRecordsOnceGrantedAndBackStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the application's shadow before the screen is built, so the check can record
        // right away.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecorderDetectActivity screen = (RecorderDetectActivity) open("app/native/tools/function/microphone");
        TextView level = screen.findViewById(R.id.tvLevel);

        screen.findViewById(R.id.btnDetect).performClick();
        // The shown text is passed as the message so a failure reports what the screen actually
        // displayed.
        assertTrue(level.getText().toString(), level.getText().toString().startsWith("当前音量"));

        // Back is expected to stop the recording and leave the screen open rather than finish it.
        screen.onBackPressed();
        assertEquals("检测已停止", level.getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void searchHandsTheTrimmedKeywordToTheResultAndRefusesBlankInput() {
        // SearchHost puts Search into fragmentContainer; idling lets that fragment transaction
        // commit before its views are looked up.
        SearchHost host = Robolectric.buildActivity(SearchHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = host.findViewById(R.id.etInput);

        // Whitespace-only input is expected to show a dialog and leave the Search fragment in
        // place.
        input.setText("   ");
        host.findViewById(R.id.btnSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof Search);

        // Leading and trailing spaces are expected to be trimmed before the keyword is put into
        // the result fragment's arguments under "keyword".
        input.setText("  phone ");
        host.findViewById(R.id.btnSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment result = host.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals("phone", result.requireArguments().getString("keyword"));
    }

    @Test
    public void deviceFileListShowsTheFilesTheDeviceSendsFromItsFolder() throws Exception {
        // Three files of 10, 2048 and 30 bytes; 2048 is expected to show as 2.0KB and the others
        // as bytes with one decimal place.
        File folder = Files.createTempDirectory("pad").toFile();
        Files.write(new File(folder, "a.jpg").toPath(), new byte[10]);
        Files.write(new File(folder, "b.mp4").toPath(), new byte[2048]);
        Files.write(new File(folder, "c.txt").toPath(), new byte[30]);
        System.setProperty("fastsend.folder", folder.getPath());
        Activity screen = open("app/native/tools/fastsend/files");
        String shown = "";
        // Polls in 20 ms steps until the last file name, c.txt, appears, or 100 rounds pass.
        for (int i = 0; i < 100 && !shown.contains("c.txt"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shown = texts(screen.getWindow().getDecorView());
        }
        // The count line and each name followed by its size end in a newline, matching how texts()
        // joins view texts.
        assertTrue(shown, shown.contains("共3个文件\n"));
        assertTrue(shown, shown.contains("a.jpg\n10.0B\n") && shown.contains("b.mp4\n2.0KB\n") && shown.contains("c.txt\n30.0B\n"));
    }

    /**
     * Routes from a throwaway Activity and builds whichever activity class the intent names, so
     * each tool runs as its registered screen; ClassNotFoundException is rethrown as
     * IllegalStateException.
     */
    private static Activity open(String route) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        new Router.Builder().url(route).context(main).navigate();
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first walk that appends each TextView's text plus a newline, in child order; buttons
     * and edit fields count because they are TextViews.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Minimal CommonSearchFragment with a hint, an icon and a plain Fragment as the result, which
     * receives the keyword in its arguments.
     */
    public static class Search extends CommonSearchFragment {
        @Override
        public int getEtInputHintResId() {
            return R.string.tools_search;
        }

        @Override
        public int getImageResId() {
            return android.R.drawable.ic_menu_search;
        }

        @Override
        public Fragment getResultFragment() {
            return new Fragment();
        }
    }

    /**
     * Host activity whose createFragment supplies the Search fragment placed in fragmentContainer.
     */
    public static class SearchHost extends CommonFragmentActivity {
        @Override
        public Fragment createFragment() {
            return new Search();
        }
    }
}
