/*
 * Runs one network request off the main thread through NetworkCall and hands the typed response to
 * a callback on the main thread. A blocking progress dialog can be shown while the request runs.
 * The constructor's method argument is not stored.
 */
package com.jaldano.dub.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.jaldano.dub.interfaces.CallbackInterface;
import com.jaldano.dub.network.NetworkCall;

public class ReqRespAsync<Req, Resp> extends AsyncTask<String, Void, Resp> {

	private CharSequence mDialogueMessage;
	private CallbackInterface callbackInterface; 
    private Context context;
    private ProgressDialog mProgressDialog;
    private final boolean isProgressShow;
    private String mUrl;
    private Req req;
    private Class<Resp> mResponseClass;
 
    public ReqRespAsync(Context context, CallbackInterface callbackInterface, String url, String method, Req req, Class<Resp> responseClass,
    		String dialogueMessage, boolean isProgressShow){
        this.callbackInterface = callbackInterface;
        this.context = context;
        this.mUrl = url;
        this.mResponseClass = responseClass;
        this.req = req;
        this.mDialogueMessage = dialogueMessage;
        this.isProgressShow = isProgressShow;
    }
 
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
 
        //create your progressBar and start it here
        if(isProgressShow) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(context);
            }
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage(mDialogueMessage);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
        }
    }
 
    @Override
    protected Resp doInBackground(String... params) {
        // The URL, request object and response class come from the constructor; the arguments
        // passed to execute are ignored.
        return NetworkCall.getInstance(context).exec(context, mUrl,req,mResponseClass);
    }
 
    @Override
    protected void onPostExecute(Resp resp) {
        super.onPostExecute(resp);
        // Any exception from dismissing the dialog is printed and swallowed, so the callback below
        // still runs.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
 
        // The callback receives whatever exec returned, on the main thread.
        callbackInterface.run(resp);
    }
}
