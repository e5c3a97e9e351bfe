/*
 * Every public method follows one pattern: check isConnected(), and if unbound return the helper's
 * answer; otherwise call getService(). A RemoteException from the service is printed and replaced
 * by a fixed default: 0 for status and sizes, false for most booleans, and nothing for void calls.
 * The protected overrides give the base class the typed interface and the callback object.
 * Snapshots that the service sends arrive at FileDownloadServiceCallback and go straight into
 * MessageSnapshotFlow.
 */
package com.liulishuo.filedownloader;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

/**
 * Client for FileDownloadService.SeparateProcessService. While connected, each call goes through
 * the service. Otherwise it falls back to a static call on DownloadServiceNotConnectedHelper.
 * FileDownloadServiceProxy creates it by this name; the app's classes come before the library's.
 */
class FileDownloadServiceUIGuard extends com.liulishuo.filedownloader.services.BaseFileServiceUIGuard<FileDownloadServiceUIGuard.FileDownloadServiceCallback, com.liulishuo.filedownloader.i.IFileDownloadIPCService> {
    /**
     * The base class gets SeparateProcessService as the service class this guard connects to.
     */
    FileDownloadServiceUIGuard() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    protected com.liulishuo.filedownloader.i.IFileDownloadIPCService asInterface(IBinder iBinder) {
        // Standard AIDL conversion of the raw binder into the typed IFileDownloadIPCService
        // interface.
        return com.liulishuo.filedownloader.i.IFileDownloadIPCService.Stub.asInterface(iBinder);
    }

    @Override
    public byte getStatus(int id) {
        // A RemoteException leaves status at 0 instead of propagating.
        byte status = 0;
        // The connection check comes before getService(), so the service object is touched only
        // while bound. If the link drops after the check, the call throws a RemoteException
        // (DeadObjectException is one), and the catch below handles it.
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.getStatus(id);
        }
        try {
            status = getService().getStatus(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public boolean pause(int id) {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.pause(id);
        }
        try {
            return getService().pause(id);
        } catch (RemoteException e) {
            // A binder failure reports false for this boolean query.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void clearAllTaskData() {
        // Nothing is returned either way, and a remote failure is only printed.
        if (!isConnected()) {
            com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.clearAllTaskData();
            return;
        }
        try {
            getService().clearAllTaskData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getTotal(int id) {
        // A remote failure returns 0.
        long result = 0;
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.getTotal(id);
        }
        try {
            result = getService().getTotal(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void startForeground(int notificationId, Notification notification) {
        // When disconnected, the helper gets the same two arguments the service would.
        if (!isConnected()) {
            com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.startForeground(notificationId, notification);
            return;
        }
        try {
            getService().startForeground(notificationId, notification);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseAllTasks() {
        if (!isConnected()) {
            com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.pauseAllTasks();
            return;
        }
        try {
            // This call is void like clearAllTaskData, so a failure leaves no trace but the
            // printed stack trace.
            getService().pauseAllTasks();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only url, path and pathAsDirectory reach the fallback. The other arguments are dropped when
     * not connected.
     */
    @Override
    public boolean start(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.start(url, path, pathAsDirectory);
        }
        try {
            // All nine arguments go to the service unchanged.
            getService().start(url, path, pathAsDirectory, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, header, isWifiRequired);
            // true means the request reached the service. A RemoteException gives false.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean setMaxNetworkThreadCount(int count) {
        // Returns whatever the service or the helper reports; only a RemoteException is turned
        // into false.
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.setMaxNetworkThreadCount(count);
        }
        try {
            return getService().setMaxNetworkThreadCount(count);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean clearTaskData(int id) {
        // Same shape as setMaxNetworkThreadCount: the remote answer, the helper's answer, or false
        // on failure.
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.clearTaskData(id);
        }
        try {
            return getService().clearTaskData(id);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        if (!isConnected()) {
            com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.stopForeground(removeNotification);
            return;
        }
        try {
            getService().stopForeground(removeNotification);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // runServiceForeground is reset whether the remote call succeeds or throws. The
            // disconnected branch returns before the try, so it leaves the flag unchanged.
            this.runServiceForeground = false;
        }
    }

    @Override
    public boolean isIdle() {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.isIdle();
        }
        try {
            // Returns true on both success and RemoteException.
            getService().isIdle();
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public long getSofar(int id) {
        // As in getTotal, a RemoteException leaves this at 0.
        long result = 0;
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.getSofar(id);
        }
        try {
            result = getService().getSofar(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isDownloading(String url, String path) {
        // When disconnected, the check goes to the helper with the same url and path.
        if (!isConnected()) {
            return com.liulishuo.filedownloader.util.DownloadServiceNotConnectedHelper.isDownloading(url, path);
        }
        try {
            // isDownloading maps onto the service method checkDownloading.
            return getService().checkDownloading(url, path);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void registerCallback(com.liulishuo.filedownloader.i.IFileDownloadIPCService service, FileDownloadServiceCallback callback) throws RemoteException {
        // A RemoteException here is not caught; it passes back to whatever called this hook.
        service.registerCallback(callback);
    }

    @Override
    protected void unregisterCallback(com.liulishuo.filedownloader.i.IFileDownloadIPCService service, FileDownloadServiceCallback callback) throws RemoteException {
        // Like registerCallback, it lets a RemoteException propagate.
        service.unregisterCallback(callback);
    }

    @Override
    protected FileDownloadServiceCallback createCallback() {
        // Each call makes a new callback object; the object the base registers is the one that
        // later receives the service's messages.
        return new FileDownloadServiceCallback();
    }

    /**
     * The Stub side of the callback interface: the service calls callback() on it for every
     * message snapshot.
     */
    protected static class FileDownloadServiceCallback extends com.liulishuo.filedownloader.i.IFileDownloadIPCCallback.Stub {
        @Override
        public void callback(MessageSnapshot messageSnapshot) throws RemoteException {
            // All service updates enter the app through MessageSnapshotFlow's single instance;
            // nothing is handled here.
            com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().inflow(messageSnapshot);
        }
    }
}
