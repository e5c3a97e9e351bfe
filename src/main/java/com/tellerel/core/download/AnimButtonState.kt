/*
 * Links the FileDownloader library, a LitePal table of Game records and the package manager to
 * drive an AnimDownloadProgressButton. checkState picks the button's look from the file on disk,
 * the library's status and whether the recorded package is installed. startDownload runs the
 * download and updates the same button from its listener. Both get the path from the URL through
 * filePath, so they refer to the same file. The record written on completion is what later lets
 * isInstalled show 打开.
 */
package com.tellerel.core.download

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.gushenge.core.ToastUtils
import com.gushenge.core.beans.Game
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.util.FileDownloadUtils
import org.litepal.LitePal
import java.io.File

/**
 * The download state of a package URL on an AnimDownloadProgressButton: "下载" before the download,
 * the percent while it runs, "安装" once the file is complete, "打开" when the package recorded for
 * the URL is installed. Each URL downloads to one file, named from the URL, in the app's download
 * folder.
 */
class AnimButtonState {

    fun checkState(context: Context, url: String, button: AnimDownloadProgressButton) {
        val path = filePath(context, url)
        val status = FileDownloader.getImpl().getStatus(url, path)
        when {
            // The library writes to a temporary file and gives it the final name only when
            // the download completes.
            File(path).exists() -> {
                button.progress = 100f
                button.setCurrentText(if (isInstalled(context, url)) "打开" else "安装")
            }
            // isIng covers the pending and running states. The byte counts come from the library
            // by the task id that url and path generate.
            FileDownloadStatus.isIng(status.toInt()) -> {
                val id = FileDownloadUtils.generateId(url, path)
                showProgress(
                    button,
                    FileDownloader.getImpl().getSoFar(id),
                    FileDownloader.getImpl().getTotal(id)
                )
            }
            else -> {
                // Paused, failed and never-started downloads all fall here and show 下载 with an
                // empty bar.
                button.progress = 0f
                button.setCurrentText("下载")
            }
        }
    }

    /**
     * Downloads url with its progress on button; when it completes, the package is recorded as
     * a Game under the URL and its install is started. name and iconUrl are not used here.
     */
    fun startDownload(
        activity: Activity,
        url: String,
        name: String,
        iconUrl: String,
        button: AnimDownloadProgressButton
    ) {
        FileDownloader.getImpl().create(url)
            .setPath(filePath(activity, url))
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    showProgress(button, soFarBytes.toLong(), totalBytes.toLong())
                }

                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    showProgress(button, soFarBytes.toLong(), totalBytes.toLong())
                }

                // The package is recorded before the install starts, so a later checkState can
                // find it once the install finishes.
                override fun completed(task: BaseDownloadTask) {
                    button.progress = 100f
                    button.setCurrentText("安装")
                    record(activity, url, task.targetFilePath)
                    install(activity, File(task.targetFilePath))
                }

                // Pausing keeps the bar at its last percent, while error resets it to 0.
                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    button.setCurrentText("下载")
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    button.progress = 0f
                    button.setCurrentText("下载")
                    ToastUtils.show("下载失败")
                }

                override fun warn(task: BaseDownloadTask) {
                }
            })
            .start()
    }

    private fun filePath(context: Context, url: String): String {
        // Falls back to internal storage when external storage is unavailable. The file name is
        // the library's name for the URL plus .apk.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        return File(dir, FileDownloadUtils.generateFileName(url) + ".apk").absolutePath
    }

    private fun showProgress(button: AnimDownloadProgressButton, soFar: Long, total: Long) {
        // The percent is an integer: 3,500,000 of 7,000,000 bytes gives 50, and a total of 0 or
        // less shows 0%.
        val percent = if (total > 0) soFar * 100 / total else 0
        button.progress = percent.toFloat()
        button.setCurrentText("$percent%")
    }

    private fun isInstalled(context: Context, url: String): Boolean {
        // Looks up the Game that record stored for this URL. With no record the package counts as
        // not installed, so the button shows 安装.
        val games = LitePal.where("aurl = ?", url).find(Game::class.java)
        if (games.isEmpty()) {
            return false
        }
        return try {
            context.packageManager.getPackageInfo(games[0].packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Keeps one Game per URL, holding the package name the downloaded file declares.
     */
    private fun record(context: Context, url: String, path: String) {
        val games = LitePal.where("aurl = ?", url).find(Game::class.java)
        // Reuses the first record for the URL, so repeated downloads update it rather than add
        // rows.
        val game = if (games.isEmpty()) Game() else games[0]
        game.aurl = url
        // The package name is read from the downloaded APK itself; if the archive cannot be
        // parsed, an empty name is stored.
        game.packageName = context.packageManager.getPackageArchiveInfo(path, 0)?.packageName ?: ""
        game.save()
    }

    private fun install(context: Context, file: File) {
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
