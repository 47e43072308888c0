/*
 * Tests the update check and APK download from three places: the settings screen, the daily
 * UpdateChecker and the update notice screen. Each test runs against a local HTTP server started
 * with a chosen version. A check is driven by clicking update and advancing the main looper 900
 * ms. The download finishes off the main thread, so results are polled with waitFor. Success
 * always ends in a package-installer intent for the saved APK, whose bytes must match what was
 * served.
 */
package com.brirovo.mobilemanagerie.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.brirovo.mobilemanagerie.AppTestBase;
import com.brirovo.mobilemanagerie.R;
import com.brirovo.mobilemanagerie.util.UpdateChecker;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import updateserver.UpdateServer;

public class UpdateTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by serve(); null in tests that run without a server.
     */
    private UpdateServer server;
    /**
     * Payload shared by the served file and the final byte comparison.
     */
    private final byte[] apk = new byte[20000];
    private File apkFile;

    /** The stand-in update server on 127.0.0.1:80, which the tests' hosts file names update.example. */
    private void serve(String version, boolean withApk) throws Exception {
        // The byte cast wraps every 256 values, giving a repeating 0-255 pattern, so a truncated
        // or shifted copy fails the comparison.
        for (int i = 0; i < apk.length; i++)
            apk[i] = (byte) i;
        apkFile = new File(folder.getRoot(), "app.apk");
        // Without the file the server answers the APK path with 404, which sets up the
        // failed-download tests. Those tests write the file later so the retry succeeds.
        if (withApk)
            Files.write(apkFile.toPath(), apk);
        File description = new File(folder.getRoot(), "description.txt");
        Files.write(description.toPath(), "修复若干问题".getBytes(StandardCharsets.UTF_8));
        server = new UpdateServer(version, apkFile, description, 80);
    }

    /**
     * Frees port 80 after each test so the next one can bind it again.
     */
    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    private ActivityMain checkFromSettings() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Discards what setup started, so later reads only see what the update flow starts.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.menu_update).performClick();
        assertTrue(main.dialog.isShowing());
        // Runs what the main looper has queued for the next 900 ms, which the check result needs
        // before the caller reads the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        return main;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void assertInstallerOpened(android.app.Activity activity) throws Exception {
        // peek leaves the intent queued so the get below still returns it. The wait only ends once
        // the download has finished.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/files/UpdrvFastLifePhone.apk"));
        // The APK must land in the app's files directory under this fixed name with every byte
        // intact.
        assertArrayEquals(apk, Files.readAllBytes(context.getFileStreamPath("UpdrvFastLifePhone.apk").toPath()));
    }

    @Test
    public void withoutNetworkTheErrorDialogOffersTheNetworkSettings() {
        setNetwork(-1, false);
        ActivityMain main = checkFromSettings();
        // With no connection the dialog shows the network error.
        assertEquals("无法连接网络", text(main.dialog, R.id.dialog_text));
        TextView settings = (TextView) main.dialog.findViewById(R.id.dialog_text2);
        // The settings label must be at least four text sizes wide, enough for its four characters
        // on one line.
        assertTrue("设置网络 fits on one line", settings.getWidth() >= 4 * settings.getTextSize());
        // Tapping it dismisses the dialog and opens the wireless settings; the third label only
        // dismisses.
        settings.performClick();
        assertFalse(main.dialog.isShowing());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        main = checkFromSettings();
        main.dialog.findViewById(R.id.dialog_text3).performClick();
        assertFalse(main.dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * 1.0.0 and 0.9.9 both report the app as current, so an equal version is not treated as an
     * update.
     */
    @Test
    public void sameOrOlderVersionIsUpToDate() throws Exception {
        serve("1.0.0", true);
        assertEquals("您的软件已经是最新版本!", text(checkFromSettings().dialog, R.id.dialog_text));
        // The first server must stop before the second binds the same port.
        server.stop();
        serve("0.9.9", true);
        assertEquals("您的软件已经是最新版本!", text(checkFromSettings().dialog, R.id.dialog_text));
    }

    /**
     * A newer version shows the progress bar, then downloads and opens the installer.
     */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        serve("1.0.10", true);
        ActivityMain main = checkFromSettings();
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());
        assertInstallerOpened(main);
    }

    /**
     * With no APK file the download gets 404, so a second dialog replaces main.dialog with the
     * failure text. firstCheck is set so the next tap checks again. Once the file exists, the
     * retry button dismisses the failure, shows the progress dialog again and ends in the
     * installer.
     */
    @Test
    public void failedDownloadOffersARetry() throws Exception {
        serve("2.0", false);
        ActivityMain main = checkFromSettings();
        waitFor(() -> ShadowDialog.getLatestDialog() != main.dialog);
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载过程有异常，下载失败!", text(failed, R.id.dialog_text));
        assertTrue("the next tap checks again", main.firstCheck);
        Files.write(apkFile.toPath(), apk);
        failed.findViewById(R.id.dialog_text2).performClick();
        assertFalse(failed.isShowing());
        assertTrue("the retried download shows its progress", main.dialog.isShowing());
        assertInstallerOpened(main);
    }

    /**
     * A raw socket server promises 20000 bytes but sends five and closes, once for each of the two
     * download tasks. Both tasks must report failure instead of accepting the short file.
     */
    @Test
    public void aDownloadCutShortOfItsLengthFails() throws Exception {
        // Port 0 picks a free port, and a backlog of 1 is enough because the two requests come one
        // after another.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                for (int i = 0; i < 2; i++)
                    try (Socket client = socket.accept()) {
                        // Reads the request once before replying. Errors are swallowed so the
                        // thread just ends.
                        client.getInputStream().read(new byte[4096]);
                        client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 20000\r\n\r\nshort"
                                .getBytes(StandardCharsets.US_ASCII));
                    } catch (Exception e) {
                    }
            }).start();
            String url = "http://127.0.0.1:" + socket.getLocalPort() + "/app.apk";
            assertFalse(new ApkDownloadTask(Robolectric.buildActivity(ActivityMain.class).setup().get()).downloadApk(new String[] { url }));
            ActivityNoticeUpdate screen = Robolectric.buildActivity(ActivityNoticeUpdate.class).setup().get();
            assertEquals(Boolean.FALSE, new NoticeApkDownloadTask(screen).doInBackground(new Object[] { url }));
        }
    }

    /**
     * With nothing serving the update address, the check must end in the timeout message.
     */
    @Test
    public void withoutServerTheCheckTimesOut() {
        assertEquals("更新超时", text(checkFromSettings().dialog, R.id.dialog_text));
    }

    /**
     * UpdateChecker stores the served version in the wgw preferences and posts notification 9,
     * which opens the notice screen. A second run for the same version posts nothing, even after
     * the first notice was cancelled.
     */
    @Test
    public void dailyCheckStoresTheNewsPostsANoticeOnceAndItsScreenUpdates() throws Exception {
        serve("1.1", true);
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        new UpdateChecker(context).run();
        assertEquals("1.1", context.getSharedPreferences("wgw", 0).getString("Version", ""));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(manager).getNotification(9);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ActivityNoticeUpdate.class.getName(), open.getComponent().getClassName());
        manager.cancelAll();
        new UpdateChecker(context).run();
        assertNull(shadowOf(manager).getNotification(9));

        ActivityNoticeUpdate screen = Robolectric.buildActivity(ActivityNoticeUpdate.class, open).setup().get();
        // The notice shows the description after two line breaks. Its first button runs the same
        // check and download; the second closes the screen.
        assertEquals("\n\n修复若干问题", ((TextView) screen.findViewById(R.id.notice_text)).getText().toString());
        screen.findViewById(R.id.notice_button1).performClick();
        assertEquals("正在检测版本...", text(screen.dialog, R.id.dialog_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertInstallerOpened(screen);

        screen = Robolectric.buildActivity(ActivityNoticeUpdate.class, open).setup().get();
        screen.findViewById(R.id.notice_button2).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * A failed download on the notice screen is shown in its progress text and starts nothing.
     * After the file appears, tapping again installs.
     */
    @Test
    public void noticeScreenSaysWhenItsDownloadFails() throws Exception {
        serve("1.1", false);
        ActivityNoticeUpdate screen = Robolectric.buildActivity(ActivityNoticeUpdate.class).setup().get();
        screen.findViewById(R.id.notice_button1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        waitFor(() -> screen.progressText.getText().toString().equals("下载过程有异常，下载失败!"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        Files.write(apkFile.toPath(), apk);
        screen.findViewById(R.id.notice_button1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertInstallerOpened(screen);
    }
}
