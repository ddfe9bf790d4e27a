/*
 * Records a short clip in a camera view and runs it through a chain of remote face checks before
 * reporting an attendance event. There are two routes. sad() sends the whole video to a liveness
 * endpoint through updataH5Check(). vedioBack() instead pulls three frames from the recorded file
 * and sends them to the liveness endpoint through onlineCheck(). Either route, once liveness
 * passes, hands one image to faceCheck(). faceCheck() identifies the person and, on a strong
 * match, posts a MessageWrap over EventBus and closes the screen. The shared canBack flag blocks
 * the back button from the moment recording starts until a check path restores it.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.api.Connect;
import com.dorderel.wuhaienterprise.api.http.OtherRetrofitClient;
import com.dorderel.wuhaienterprise.enity.BaiDuFaceCheckEnity;
import com.dorderel.wuhaienterprise.enity.OaBaseEnity;
import com.dorderel.wuhaienterprise.enity.OaSuccesssEnity;
import com.dorderel.wuhaienterprise.enity.FaceLivenessEnity;
import com.dorderel.wuhaienterprise.enity.FaceLivenessResultEnity;
import com.dorderel.wuhaienterprise.utils.FileUtil;
import com.dorderel.wuhaienterprise.utils.PreferencesUtil;
import com.dorderel.wuhaienterprise.utils.ToolsUtils;
import com.dorderel.wuhaienterprise.utils.vedio.CameraView;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;
import com.dorderel.wuhaienterprise.view.home.MessageWrap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class VedioActivity extends BaseActivity {


    @BindView(R.id.cameraView)
    CameraView mCameraView;
    /**
     * Path of the video passed to sad() or vedioBack(); faceCheck() forwards it in the MessageWrap
     * on success.
     */
    String fileName;
    /**
     * Assigned only by sad(), so on the vedioBack() route it keeps whatever sad() last stored, or
     * null.
     */
    String path;
    /**
     * Cleared by the camera listener's start() and set back to true by the failure handlers and by
     * faceCheck()'s onCompleted; onBackPressed() ignores back while it is false.
     */
    boolean  canBack=true;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vedio;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        setStatus(R.color.color_333333);
        mCameraView.setAutoFocus(false);
        // Both settings come from the launching intent; without extras, capture is off and
        // recording is capped at 10.0 (the float literal widens to double).
        mCameraView.setSupportCapture(getIntent().getBooleanExtra("supportCapture",false));
        mCameraView.setMaxRecordDuration(getIntent().getDoubleExtra("maxRecordDuration",10.0f));
        // Only quit() and start() act here; the capture and record callbacks are left empty.
        mCameraView.setCameraViewListener(new CameraView.CameraViewListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {

            }

            @Override
            public void recordSuccess(String url, int sec) {
            }
            @Override
            public void quit() {
                VedioActivity.this.finish();
            }

            @Override
            public void start() {
                Log.e("验证中   ","time");
                canBack=false;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
    /////////////////////////////
    public void sad(String video,String path){
        // Stores the file name and path for the final event, then sends the whole file as one
        // base64 string.
        fileName=video;
        this.path=path;
        updataH5Check(FileUtil.fileToBase64(video));//百度H5活体
    }
    @Override
    public void onBackPressed() {
        // While a check is in flight (canBack false) the back press is swallowed, so the activity
        // stays alive to receive the network callbacks.
        if (canBack){
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view has its own lifecycle, so resume and pause are forwarded after the
        // activity's own handling.
        mCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCameraView.onPause();
    }
    /**
     * Shared between the frame loop and the callbacks; after the loop it holds the encoding of the
     * last frame that decoded, and that value is the one onlineCheck() passes on to faceCheck().
     */
    String base64=null;
    public void vedioBack(String video) {
        fileName=video;
       final ArrayList<JsonObject> base64List= new ArrayList<JsonObject>();
        // The emitted string only triggers the chain; the real work is frame extraction in the
        // first doOnSubscribe. That action runs off the main thread because of the
        // subscribeOn(Schedulers.io()) below it. The second doOnSubscribe sits after subscribeOn,
        // so the dialog is shown on the caller's thread before extraction starts.
        Observable.just("视频截帧拼接参数")
                .compose(OtherRetrofitClient.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                       // Three fixed positions are sampled: i=1 gives 150000 µs (0.15 s), i=2
                       // gives 200000 µs (0.2 s), and i=3 gives 650000 µs (0.65 s).
                       int counts=3;
                        for (int i = 1; i <= counts; i++) {
                            // frame positions in microseconds
                            int curretnts;
                            if (i==1){
                                curretnts=150000;
                            }else if(i==2){
                                curretnts=200000;
                            }else{
                                curretnts=650000;
                            }
                            // Frames always come from the fixed recordVedio.mp4 in the app's
                            // private files directory, not from the video path argument.
                            File file = getFileStreamPath("recordVedio.mp4");
                            Bitmap bitmap=null;
                            // On API 27 and above the raw decoded frame is used; on older versions
                            // it is passed through FileUtil.compressImage first.
                            if (Build.VERSION.SDK_INT >= 27) {
                                bitmap=ToolsUtils.decodeFrame(file.getPath(),curretnts);//原始帧
                            } else {
                                bitmap=FileUtil.compressImage( ToolsUtils.decodeFrame(file.getPath(),curretnts));
                            }
                            // A frame that fails to decode is skipped. Each decoded one becomes an
                            // object {"image": <base64>, "image_type": "BASE64"}, so the list
                            // holds zero to three entries.
                            if (bitmap!=null){
                                base64=FileUtil.bitmapToBase64(bitmap);
                            Log.e("视频   ",curretnts+"    !null");
                            try {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("image",base64);
                                jsonObject.addProperty("image_type","BASE64");
                                base64List.add(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    else{
                                Log.e("视频   ",curretnts+"    null");
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() //doOnSubscribe针对observer生效,在observer.onSubscribe()调用之前被回调
        {
            @Override
            public void call() {
                showDialog("验证中...");
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                Log.e("验证中   ",e.toString());
                showTip("人脸检测失败,请重新拍摄");
                mCameraView.reTry();
                canBack=true;
            }

            @Override
            public void onNext(String o) {
                // An empty list means no frame decoded; the user is asked to retry and back is
                // re-enabled. Otherwise the dialog stays up and onlineCheck() takes over.
                if (base64List.size()>0){
                    onlineCheck(base64List,base64);//百度在线视频
                }else{
                    hideDialog();
                    showTip("人脸检测失败,请重新拍摄");
                    mCameraView.reTry();
                    canBack=true;
                }

            }
        });

    }

    /**
     * Serializes the frame list as a JSON array, for example three image objects, and POSTs it to
     * the liveness endpoint with the stored TOKEN preference (empty string if absent). Its
     * doOnSubscribe does nothing because vedioBack() already shows the dialog.
     */
    public void onlineCheck(ArrayList<JsonObject> base64List ,String base64 ) {
        try {

            Gson gson = new Gson();
            String json = gson.toJson(base64List);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(JSON, json);
            OtherRetrofitClient.createService(Connect.class).postData("http://203.0.113.10:8081/face-api/v3/face/liveness?appid=YOUR_APP_ID&app_token="+PreferencesUtil.getString(VedioActivity.this,"TOKEN",""), requestBody)
                    .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() //doOnSubscribe针对observer生效,在observer.onSubscribe()调用之前被回调
                    {
                        @Override
                        public void call() {

                        }
                    }).subscribe(new Subscriber<FaceLivenessEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    hideDialog();
                    Log.e("视频上传error   ", e.toString());
                    showTip("人脸检测失败,请重新拍摄");
                    mCameraView.reTry();
                    canBack=true;
                }

                @Override
                public void onNext(FaceLivenessEnity enity) {
                    Log.e("视频上传   ", enity.toString());
                    // error_code 0 means success. The generic result is turned back into JSON and
                    // parsed as FaceLivenessResultEnity to get a typed face_liveness value.
                    if (enity.getError_code()==0){
                        Gson gson1 = new Gson();
                        Log.e("视频上传result   ", gson1.toJson(enity.getResult()).trim());
                        FaceLivenessResultEnity succ = gson1.fromJson(gson1.toJson(enity.getResult()).trim(), FaceLivenessResultEnity.class);
                        Log.e("视频上传succ   ", succ.getFace_liveness() + "");
                        // Liveness must be strictly above 0.3: 0.45 goes on to faceCheck() with
                        // the last frame's base64, while 0.3 itself fails.
                        if (succ.getFace_liveness()>0.3){
                            Log.e("视频上传succ   ", succ.getFace_liveness() + "ccc");
                            faceCheck(base64);
                        }else{
                            mCameraView.reTry();
                            hideDialog();
                            showTip("视频分析失败，请录制合法视频");
                            canBack=true;
                        }

                    }else{
                        mCameraView.reTry();
                        hideDialog();
                        // The tip is chosen by substring match on the error message, tested in
                        // order, with a generic tip as fallback.
                        if (enity.getError_msg().contains("not has face")){
                            showTip("镜头中没有人脸,请重新尝试");
                        }else if(enity.getError_msg().contains("check fail1")){
                            showTip("录制视频质量低,请重新尝试");
                        }
                        else{
                            showTip("人脸检测失败,请重新尝试");
                        }
                        canBack=true;
                    }
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Sends the full video as the form field video_base64 with an empty header map; unlike
     * onlineCheck(), this route shows the progress dialog itself.
     */
    public void updataH5Check(String base64) {
        try {
            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            params.put("video_base64", base64);
            OtherRetrofitClient.createService(Connect.class)
                    .H5Check("http://203.0.113.10:8081/face-api/v3/face/liveness?app_token="+PreferencesUtil.getString(VedioActivity.this,"TOKEN",""), headers, params)
                    .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() //doOnSubscribe针对observer生效,在observer.onSubscribe()调用之前被回调
                    {
                        @Override
                        public void call() {

                            showDialog("验证中...");

                        }
                    }).subscribe(new Subscriber<OaBaseEnity>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    hideDialog();
                    Log.e("视频上传error   ", e.toString());
                    showTip("人脸检测失败,请重新拍摄");
                    mCameraView.reTry();
                    canBack=true;
                }

                @Override
                public void onNext(OaBaseEnity enity) {
                    Log.e("视频上传   ", enity.toString());
                    Object o = enity.getResult();
                    // err_no 0 is success. The result is parsed as OaSuccesssEnity, and a score
                    // above 0.3 passes the second picture in pic_list, not the first, to
                    // faceCheck().
                    if (enity.getErr_no() == 0) {
                        Gson gson = new Gson();
                        OaSuccesssEnity succ = gson.fromJson(gson.toJson(o).trim(), OaSuccesssEnity.class);
                        Log.e("视频上传succ   ", succ.getScore() + "");
                        if (succ.getScore() > 0.3) {
                            faceCheck(succ.getPic_list().get(1).getPic());
                        }else {
                            mCameraView.reTry();
                            hideDialog();
                            showTip("人脸检测失败,请重新拍摄");
                            canBack=true;
                        }

                    } else {
                        hideDialog();
                        mCameraView.reTry();
                        canBack=true;
                        // The first matching substring wins. "angle" and "no face" both lead to
                        // the same look-at-the-camera tip.
                        if (enity.getError_msg().contains("occlusion")) {
                            showTip("请保持面部无遮挡重新拍摄");
                        } else if (enity.getError_msg().contains("illumiantion")) {
                            showTip("请到光线正常的位置重新拍摄");
                        } else if (enity.getError_msg().contains("blur")) {
                            showTip("人脸模糊,请重新拍摄");
                        } else if (enity.getError_msg().contains("angle")) {
                            showTip("请正视摄像头重新拍摄");
                        } else if (enity.getError_msg().contains("no face")) {
                            showTip("请正视摄像头重新拍摄");
                        } else {
                            showTip("人脸检测失败,请重新拍摄");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one base64 image to the identify endpoint. The search is limited to the DEPARTMENTID
     * preference as the group list and the EMPCODE preference as the user id, both defaulting to
     * an empty string. The dialog opened by the earlier step stays visible until this call
     * completes or fails.
     */
    public void faceCheck(String succ) {
        try {
            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            params.put("image", succ);
            Log.e("视频上传succ   ", "zcczxcxzc");
            params.put("image_type", "BASE64");
            params.put("group_id_list", PreferencesUtil.getString(VedioActivity.this,"DEPARTMENTID",""));
            params.put("user_id", PreferencesUtil.getString(VedioActivity.this,"EMPCODE",""));

            OtherRetrofitClient.createService(Connect.class)
                    .faceCheck("http://203.0.113.10:8081/face-api/v3/face/identify?appid=YOUR_APP_ID&app_token="+PreferencesUtil.getString(VedioActivity.this,"TOKEN",""), headers, params)
                    .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() //doOnSubscribe针对observer生效,在observer.onSubscribe()调用之前被回调
                    {
                        @Override
                        public void call() {

                        }
                    })
                    .subscribe(new Subscriber<BaiDuFaceCheckEnity>() {
                        @Override
                        public void onCompleted() {
                            // Runs after onNext on every non-error response, so it is what hides
                            // the dialog and re-enables back after the failure branches of onNext
                            // below.
                            hideDialog();
                            canBack=true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideDialog();
                            Log.e("视频上传照片检测error   ", e.toString());
                            mCameraView.reTry();
                            showTip("请本人打卡或确认人脸库中是否存在当前视频中的人员");
                            canBack=true;
                        }

                        @Override
                        public void onNext(BaiDuFaceCheckEnity enity) {
                            Log.e("视频检测   ", enity.toString()+"  "+enity.getError_code()+"    ");
                            // Success needs error_code 0 and a top user_list score above 80.0. For
                            // example, 85.2 posts the attendance event and finishes, while 80.0
                            // triggers a retry.
                            if (enity.getError_code() == 0) {
                                if (enity.getResult().getUser_list().get(0).getScore()>80.0) {
                                    Log.e("视频检测    ", enity.getResult().getUser_list().get(0).getScore()+"");
                                    // Subscribers receive the label "考勤" plus the stored fileName
                                    // and path.
                                    EventBus.getDefault().post(new MessageWrap("考勤", fileName,path));
                                    finish();
                                } else {
                                    mCameraView.reTry();
                                    showTip("请本人打卡或确认人脸库中是否存在当前视频中的人员");
                                }
                            } else {
                                mCameraView.reTry();
                                showTip("请本人打卡或确认人脸库中是否存在当前视频中的人员");
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
