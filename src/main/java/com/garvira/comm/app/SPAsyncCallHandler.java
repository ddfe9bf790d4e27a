/*
 * Runs ContentResolver.call requests on one background HandlerThread shared by all instances and
 * delivers each result back on the handler's own thread through onCallComplete. startQuery packs a
 * request into a WorkerArgs under an integer token and posts it to the worker. The worker calls
 * the provider, stores the returned Bundle in the same WorkerArgs and sends it back under the same
 * token. Subclasses override onCallComplete to receive the token, cookie and result.
 */
package com.garvira.comm.app;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SPAsyncCallHandler extends Handler {

    /**
     * Held weakly, so the handler does not keep the resolver alive; if it has been collected, the
     * worker drops the request and no completion is delivered.
     */
    final WeakReference<ContentResolver> mResolver;
    private static Looper sLooper = null;

    private Handler mWorkerThreadHandler;

    protected class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            ContentResolver resolver = mResolver.get();
            if (resolver == null)
                return;
            WorkerArgs args = (WorkerArgs) msg.obj;
            args.result = resolver.call(args.uri, args.method, args.arg,
                    args.extras);
            // The reply keeps the original token in what and arg1 and goes to the handler that
            // issued the request.
            Message reply = args.handler.obtainMessage(msg.what);
            reply.obj = args;
            reply.arg1 = msg.arg1;
            reply.sendToTarget();
        }
    }

    /**
     * The default Handler constructor binds this handler to the calling thread's Looper, so
     * completions run on the thread that creates it.
     */
    public SPAsyncCallHandler(ContentResolver cr) {
        mResolver = new WeakReference<ContentResolver>(cr);
        // The class-level lock makes concurrent constructors start only one worker thread;
        // getLooper waits until that thread's looper is ready.
        synchronized (SPAsyncCallHandler.class) {
            if (sLooper == null) {
                HandlerThread thread = new HandlerThread("SPAsyncCallWorker");
                thread.start();

                sLooper = thread.getLooper();
            }
        }
        mWorkerThreadHandler = new WorkerHandler(sLooper);
    }

    /**
     * Removes only requests with this token that are still queued on the worker; a call already
     * running, or a reply already posted, still reaches onCallComplete.
     */
    public final void cancelOperation(int token) {
        mWorkerThreadHandler.removeMessages(token);
    }

    protected void onCallComplete(int token, Object cookie, Bundle result) {
    }

    @Override
    public void handleMessage(Message msg) {
        WorkerArgs args = (WorkerArgs) msg.obj;
        onCallComplete(msg.what, args.cookie, args.result);
    }

    public void startQuery(int token, Object cookie, Uri uri, String method,
            String arg, Bundle extras) {
        WorkerArgs args = new WorkerArgs();
        args.handler = this;
        args.cookie = cookie;
        args.uri = uri;
        args.method = method;
        args.arg = arg;
        args.extras = extras;

        Message msg = mWorkerThreadHandler.obtainMessage(token);
        msg.obj = args;

        mWorkerThreadHandler.sendMessage(msg);
    }

    /**
     * One object travels to the worker and back, carrying the request fields and the result the
     * worker fills in.
     */
    protected static final class WorkerArgs {
        public Handler handler;
        public Uri uri;
        public String method;
        public String arg;
        public Object cookie;
        public Bundle extras;
        public Bundle result;
    }
}
