/*
 * Drives the app's download button end to end under Robolectric. The shared test server serves the
 * package, and the library's separate-process download service is built inside this JVM and bound
 * through the shadow application. The main looper is then advanced until the button reaches its
 * install label. hostDownloadService must run before anything starts a download, because it wires
 * the binder and the message receiver that the button's progress depends on, and unbind undoes the
 * binding after every test. textsShownBy records each label change so a test can check that
 * progress text came before the final label.
 */
package com.tellerel.core.download

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.FileProvider
import com.gushenge.core.beans.Game
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.IFileDownloadServiceProxy
import com.liulishuo.filedownloader.MessageSnapshotGate
import com.liulishuo.filedownloader.message.MessageSnapshotFlow
import com.liulishuo.filedownloader.services.FileDownloadService
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.tellerel.core.R
import com.tellerel.core.TestServer
import com.tellerel.core.logIn
import com.tellerel.core.dialogs.showUpdateDialog
import com.tellerel.core.http.bean.UpdateAppBean
import com.tellerel.core.utils.CommonUtils
import com.tellerel.core.waitUntil
import com.tellerel.core.youxiaoke.activity.KeMainActivity
import com.tellerel.core.youxiaoke.activity.KeMainActivityVIVOOPPO
import com.tellerel.core.youxiaoke.activity.TransaciGameDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * The Robolectric application; every shadow call below reads or changes its state, which
     * Robolectric rebuilds for each test.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the URL is built at each use from the server's current base URL rather than
     * captured when the test object is made.
     */
    private val packageUrl get() = TestServer.server.baseUrl + "static/game.apk"

    @Before
    fun server() {
        // The value is discarded; only the read matters, so whatever the property does to provide
        // the server happens before each test body.
        TestServer.server
    }

    /**
     * The host's part: disk space, and the download service of the ":filedownloader" process,
     * bound as Android would bind it. Both processes share this JVM, so the UI side's receiver
     * takes the service's messages.
     */
    private fun hostDownloadService() {
        // Gives the external files directory 100000 total, free and available blocks, so a
        // free-space query on that path returns a nonzero answer.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null)!!, 100000, 100000, 100000)
        // create() runs the service's onCreate, and the binder that onBind returns is what every
        // later bind of that component receives.
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        // From here on, bindService for this component connects straight to the in-process service
        // instead of finding nothing to bind.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent())
        )
        // A new gate object for each test, so no receiver from an earlier test stays attached to
        // the snapshot flow.
        MessageSnapshotFlow.getImpl().setReceiver(MessageSnapshotGate())
    }

    /** Every text the button shows from now on. */
    private fun textsShownBy(button: TextView): List<String> {
        // The list is handed back live: the watcher keeps appending after this returns, so callers
        // read it only after the action they are watching.
        val shown = mutableListOf<String>()
        button.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // afterTextChanged runs once per text change, so the list keeps every label in order,
            // repeats included.
            override fun afterTextChanged(s: Editable) { shown += s.toString() }
        })
        return shown
    }

    /** Taps the button and lets the clock run (the library posts its messages with a short delay) until the download completes. */
    private fun download(button: AnimDownloadProgressButton) {
        // Only the click starts the download; every later step runs as the looper is advanced.
        button.performClick()
        // Each poll moves the main looper's clock forward 10 ms so delayed posts can run, and it
        // stops once the label reads "安装".
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); button.text.toString() == "安装" }
        assertEquals(100f, button.progress)
        // The finished download starts an activity whose intent type is the package-archive MIME
        // type, which is the installer hand-off.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
    }

    @After
    fun unbind() {
        // Drops the binding to this test's service, so the next test binds to a freshly built one.
        FileDownloader.getImpl().unBindService()
        // FileProvider keeps the first test's folders in a static cache; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @Test
    fun gameDetailDownloadsThePackageRecordsItAndOpensIt() {
        logIn()
        hostDownloadService()
        // openGameDetail only queues an intent; the next line builds the detail screen from that
        // same intent, so its extras arrive as the app sent them.
        CommonUtils.openGameDetail(app, "2")
        val screen = Robolectric.buildActivity(TransaciGameDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val button = screen.get().findViewById<AnimDownloadProgressButton>(R.id.download)
        // Waits until the detail reply has set the package URL and the button shows its download
        // label.
        waitUntil { screen.get().url == packageUrl && button.text.toString() == "下载" }
        // The file name is the library's name for the URL plus ".apk", in the app's Downloads
        // directory; if it differs from the app's path, the archive info below never applies.
        val path = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FileDownloadUtils.generateFileName(packageUrl) + ".apk")
        // The served bytes are not a real package, so the shadow package manager answers an
        // archive query for this path with the given package name instead.
        shadowOf(app.packageManager).setPackageArchiveInfo(path.absolutePath, PackageInfo().apply { packageName = "com.example.game" })
        // Recording starts before the tap, so the first entry is the first label shown after the
        // click.
        val shown = textsShownBy(button)
        download(button)
        // On failure the message is the whole recorded list, which shows what the button displayed
        // instead.
        assertTrue(shown.toString(), shown.first().endsWith("%"))
        assertTrue(path.exists())
        // single() requires exactly one stored Game row for the URL, and its packageName must be
        // the one read from the archive.
        assertEquals("com.example.game", LitePal.where("aurl = ?", packageUrl).find(Game::class.java).single().packageName)

        // The installer installs the package; back on the screen the button opens it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game" })
        val game = ComponentName("com.example.game", "com.example.game.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(game)
        // A launcher filter lets the package manager resolve a launch intent for the package,
        // which is what the button's open branch starts.
        shadowOf(app.packageManager).addIntentFilterForActivity(game,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // Pausing and resuming reruns onResume, where the screen checks the install state again.
        screen.pause().resume()
        assertEquals("打开", button.text.toString())
        button.performClick()
        assertEquals(game, shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun mainScreensUpdateDialogDownloadsTheNewVersion() {
        hostDownloadService()
        // Lets the app request package installs, so the update download runs through to the
        // installer intent.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        // The main screen opens the update dialog by itself from the server's reply; nothing in
        // the test asks for it.
        Robolectric.buildActivity(KeMainActivity::class.java).setup()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val button = ShadowDialog.getLatestDialog().findViewById<AnimDownloadProgressButton>(R.id.tvUpdate)
        assertEquals("立即更新", button.text.toString())
        val shown = textsShownBy(button)
        download(button)
        assertTrue(shown.toString(), shown.first().endsWith("%"))
    }

    @Test
    fun serviceClientForwardsToTheBoundServiceElseToTheFallback() {
        // The class is not public, so it is loaded by name and its private constructor is opened
        // by reflection.
        val client = Class.forName("com.liulishuo.filedownloader.FileDownloadServiceUIGuard").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance() as IFileDownloadServiceProxy
        val path = File(app.filesDir, "client.apk").absolutePath
        // The id is generated the same way for the same URL and path, so clearTaskData refers to
        // the task that start creates.
        val id = FileDownloadUtils.generateId(packageUrl, path)
        // Unbound: the not-connected helper answers, nothing is started.
        assertFalse(client.isConnected)
        assertFalse(client.start(packageUrl, path, false, 10, 10, 0, false, null, false))
        assertFalse(client.clearTaskData(id))

        hostDownloadService()
        // The service connection is delivered through the main looper, so isConnected turns true
        // only after the idle that follows.
        client.bindStartByContext(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(client.isConnected)
        assertTrue(client.start(packageUrl, path, false, 10, 10, 0, false, null, false))
        // The service downloads to path; a completed task leaves the service's records.
        waitUntil { File(path).length() > 0 }
        assertTrue(client.clearTaskData(id))
        client.unbindByContext(app)
    }

    @Test
    fun updateDownloadOfAMissingPackageFailsBackToDownload() {
        hostDownloadService()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        val activity = Robolectric.buildActivity(KeMainActivityVIVOOPPO::class.java).setup().get()
        // The URL names a file the test server does not have, so the download fails.
        activity.showUpdateDialog(activity, UpdateAppBean(TestServer.server.baseUrl + "static/missing.apk", true, 2, 9, "<p>必须更新</p>"))
        val button = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvUpdate)
        button.performClick()
        // The clock is advanced 10 ms per poll until the failure toast shows.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); ShadowToast.getTextOfLatestToast() == "下载失败" }
        // After the failure the button is back on its download label, ready to be tapped again.
        assertEquals("下载", button.text.toString())
    }
}
