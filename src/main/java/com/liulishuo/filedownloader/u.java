package com.liulishuo.filedownloader;

import android.app.Notification;
import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

/**
 * Client for FileDownloadService.SeparateProcessService. While connected, each call goes through
 * the service. Otherwise it falls back to a static call on q0.a.
 */
class u extends com.liulishuo.filedownloader.services.a<u.a, com.liulishuo.filedownloader.n0.b> {
    u() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    protected com.liulishuo.filedownloader.n0.b c(IBinder iBinder) {
        return com.liulishuo.filedownloader.n0.b.a.F(iBinder);
    }

    @Override
    public byte a(int id) {
        // A RemoteException leaves status at 0 instead of propagating.
        byte status = 0;
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.d(id);
        }
        try {
            status = u().a(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return status;
    }

    @Override
    public boolean b(int id) {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.i(id);
        }
        try {
            return u().b(id);
        } catch (RemoteException e) {
            // A binder failure reports false for this boolean query.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void d() {
        if (!isConnected()) {
            com.liulishuo.filedownloader.q0.a.a();
            return;
        }
        try {
            u().d();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long e(int id) {
        // A remote failure returns 0.
        long result = 0;
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.e(id);
        }
        try {
            result = u().e(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void f(int id, Notification notification) {
        if (!isConnected()) {
            com.liulishuo.filedownloader.q0.a.m(id, notification);
            return;
        }
        try {
            u().f(id, notification);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void g() {
        if (!isConnected()) {
            com.liulishuo.filedownloader.q0.a.j();
            return;
        }
        try {
            u().g();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only url, path and firstFlag reach the fallback. The other arguments are dropped when not
     * connected.
     */
    @Override
    public boolean h(String url, String path, boolean firstFlag, int firstValue, int secondValue, int thirdValue, boolean secondFlag, FileDownloadHeader fileDownloadHeader, boolean thirdFlag) {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.l(url, path, firstFlag);
        }
        try {
            u().h(url, path, firstFlag, firstValue, secondValue, thirdValue, secondFlag, fileDownloadHeader, thirdFlag);
            // true means the request reached the service. A RemoteException gives false.
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean i(int id) {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.k(id);
        }
        try {
            return u().i(id);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean j(int id) {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.b(id);
        }
        try {
            return u().j(id);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void k(boolean flag) {
        if (!isConnected()) {
            com.liulishuo.filedownloader.q0.a.n(flag);
            return;
        }
        try {
            u().k(flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        } finally {
            // d is reset whether the remote call succeeds or throws. The disconnected branch
            // returns before the try, so it leaves d unchanged.
            this.d = false;
        }
    }

    @Override
    public boolean l() {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.g();
        }
        try {
            // Returns true on both success and RemoteException.
            u().l();
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public long m(int id) {
        long result = 0;
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.c(id);
        }
        try {
            result = u().m(id);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean n(String url, String path) {
        if (!isConnected()) {
            return com.liulishuo.filedownloader.q0.a.f(url, path);
        }
        try {
            // n maps onto the service method p, not n.
            return u().p(url, path);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void z(com.liulishuo.filedownloader.n0.b service, a callback) throws RemoteException {
        service.s(callback);
    }

    @Override
    protected void x(com.liulishuo.filedownloader.n0.b service, a callback) throws RemoteException {
        service.v(callback);
    }

    @Override
    protected a s() {
        return new a();
    }

    protected static class a extends com.liulishuo.filedownloader.n0.a.a_2 {
        @Override
        public void r(MessageSnapshot messageSnapshot) throws RemoteException {
            com.liulishuo.filedownloader.message.c.a().b(messageSnapshot);
        }
    }
}
