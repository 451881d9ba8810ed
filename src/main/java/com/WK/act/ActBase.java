/*
 * Abstract base for every screen in the app. onCreate adds the activity to ApplicationExitUtil,
 * builds a MyHandlerMessage that forwards each message to disMsg, and stores that handler in
 * F.mHandlers under the activity's simple class name so other screens can message it. onCreate
 * also builds a progress dialog. HttpResponseListener shows and hides that dialog around requests
 * started through loadData, loadDataCa and loadDataP2Json. The rest are helpers that subclasses
 * call: taking or picking a photo into one fixed file, sharing a link through WeChat or QQ,
 * picking a date, and comparing minute-precision times. onDestroy drops the handler entry only
 * while it still belongs to this instance.
 */
package com.WK.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.WK.F;
import com.WK.R;
import com.WK.util.ApplicationExitUtil;
import com.WK.util.DemoApplication;
import com.WK.util.HttpUtil;
import com.WK.util.MyHandlerMessage;
import com.ab.activity.AbActivity;
import com.ab.http.AbStringHttpResponseListener;
import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.mdx.framework.widget.MImageView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：全部Activity的父类
 */
public abstract  class ActBase extends AbActivity implements AdapterView.OnItemSelectedListener,View.OnClickListener,
        AdapterView.OnItemClickListener {
	
	
	    /**
	     * Request codes passed to startActivityForResult by paizhao, bendi and dialog_zhao, so a
	     * subclass can tell a camera result from a gallery/crop result.
	     */
	    public static final int CAMERA_WITH_DATA = 1001;  //相机
	    public static final int PHOTO_PICKED_WITH_DATA = 1002;  //图库
	    public static final int CAMERA_WITH_DATA_JianCai = 1003;


		public static final int GETCODE=1000;
	    /**
	     * Shared by isDateBefore to render the current time at minute precision, matching the
	     * pattern that getDateByFormat parses with.
	     */
	    private static SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
	
	    /**
	     * One fixed file at the root of external storage: camera capture and crop both write here
	     * and whophoto reads it, so each new photo overwrites the previous one.
	     */
	    public static final String IMAGE_FILE_LOCATION = Environment.getExternalStorageDirectory()+"/fabu.jpg";
	
	
	    protected LinearLayout titlebar;
	    protected TextView titlebar_name;
	    protected TextView titlebar_right;
	    protected Button titlebar_left;

		/**
		 * One dialog per activity, shared by every HttpResponseListener it creates; it stays null
		 * until onCreate runs.
		 */
		protected ProgressDialog mProgressDialog;
	
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			ApplicationExitUtil.getIntance().addActivity(this);
			
				// The handler passes each message's obj and what to disMsg, so a subclass receives
				// messages from other screens by overriding disMsg.
				if(mhandler==null)
				mhandler=new MyHandlerMessage(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						disMsg(msg.obj, msg.what);
					}
					
				};
				// Keyed by simple class name, so a second live instance of the same class replaces
				// the first one's entry; other screens fetch the handler with this key
				// (ActBianJiDiZhi does so for ActWodeShouHuoDiZhi).
				F.mHandlers.put(this.getClass().getSimpleName(), mhandler);

		
						//progress
				    	mProgressDialog=	new ProgressDialog(this);
				        mProgressDialog.setMessage("请稍后...");



			}
			
			
			/**
			 * Default hook for handler messages; it does nothing unless a subclass overrides it.
			 */
			public  void  disMsg(Object obj,int key){
				
				
			} 
			public void dataLoad(){
				
			}
			/**消息处理器**/
			public MyHandlerMessage mhandler;
		
			private String Wx_APP_ID = "YOUR_WX_APP_ID"; ///微信分享的APPID
			/**
			 * ActBase never calls these three; each subclass calls them itself after
			 * setContentView, as ActBianJiDiZhi does in the order initView, setOnClick, setData.
			 */
			public abstract void initView();
			public abstract void setData();
			public abstract void setOnClick();
		    
		    	  /**  
		         * 返回强转为 DemoApplication 的 Application
		         */
		        public DemoApplication getDaplication()
		        {
		                // The cast throws ClassCastException if the running Application object is
		                // not a DemoApplication.
		                return (DemoApplication) getApplication();
		        }
		        
			  /**
			   * An inner, non-static class so it can reach this activity's mProgressDialog and
			   * showToast; subclasses create anonymous instances and override onSuccess to read
			   * the response.
			   */
			  public class  HttpResponseListener extends AbStringHttpResponseListener{
				  
				  @Override
					public void onStart() {
						super.onStart();
						// The null check covers a request started before onCreate has built the
						// dialog.
						if(mProgressDialog!=null)
							mProgressDialog.show();
					}
					
					@Override
					public void onFinish() {
						super.onFinish();
						if(mProgressDialog!=null)
							mProgressDialog.dismiss();
					}
				  
				@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						super.onFailure(statusCode, content, error);
						// A failed request shows the response content as a toast and prints the
						// stack trace; the dialog is hidden by onFinish, not here.
						showToast(content);
						error.printStackTrace();
						
					}
			  }
	   
				/**
				 * Empty listener defaults, so a subclass overrides only the callbacks it actually
				 * registers.
				 */
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
				}
				/**
				 * Subclasses override this overload and switch on requestMode to pick which
				 * request to send.
				 */
				public void dataLoad(int requestMode) {
					
				}
				@Override
				public void onClick(View v) {
					
				}
				
				
				//父类提供的通用方法
				
			    public void loadData(String methodMode,String methodName,String[] parmName,
			    		String[] parmValue,AbStringHttpResponseListener mAbStringHttpResponseListener){
			       // parmName and parmValue are parallel arrays: the name at index i pairs with
			       // the value at index i. F.closeSoftKey is called right after the request is
			       // queued.
			       HttpUtil.requestData(this, methodMode, methodName, parmName, parmValue, mAbStringHttpResponseListener);
			       F.closeSoftKey(this);
			    }
			    	
			 
			    
			    /**
				 * 重写此方法，就可以拿到 传递下来的 数据了
				 * dataLoad(int requestMode, Object obj)
				 */
				public void dataLoad(int requestMode, Object obj) {
					
				}
				
				public void dataLoad(int requestMode, Object obj, View view) {
					
				}
				
				public void dataLoad(int requestMode, Object obj, View view,
						Object ojb2) {
					
				}

				public void dataLoad(View mView){
					
				}
				
			    
			    public void loadDataCa(String mothodMODE,String methodName,String[] parmName,
			    		Object[] parmValue,AbStringHttpResponseListener mAbStringHttpResponseListener){
			       // Unlike loadData, this takes Object values and does not call F.closeSoftKey
			       // afterwards.
			       HttpUtil.requestDataCa(this, mothodMODE, methodName, parmName, parmValue, mAbStringHttpResponseListener);
			    }    
			    /**json**/
			    
			    public void loadDataP2Json(String mothodMODE,String methodName,String postJson,
			    		AbStringHttpResponseListener mAbStringHttpResponseListener){
			       // Sends postJson as the request body instead of name/value pairs, then calls
			       // F.closeSoftKey as loadData does.
			       HttpUtil.requestDataP2Json(this, mothodMODE, methodName, postJson, mAbStringHttpResponseListener);
			       F.closeSoftKey(this);
			    }    
			    
			    
			    
			    
			    public void dataLoad(int requestMode, Object obj, View view,
						Object ojb2,String key) {
					
				}
				/**
				 * Returns true when time is the current minute or later. For example, a value one
				 * minute ahead of now gives true and one minute behind gives false. A null or
				 * unparseable time gives false.
				 */
				public static boolean isDateBefore(String time){
					
					Date time1=new Date();
					// Formatting now and parsing it again drops the seconds, so a time in the same
					// minute as now compares equal and returns true through the equals branch.
					String time_now=formatter.format(time1);

					if(time != null &&
						getDateByFormat(time,"yyyy-MM-dd HH:mm")!=null){
						if(	getDateByFormat(time_now,"yyyy-MM-dd HH:mm").
								before(getDateByFormat(time,"yyyy-MM-dd HH:mm"))||
								(getDateByFormat(time_now,"yyyy-MM-dd HH:mm").equals(getDateByFormat(time,"yyyy-MM-dd HH:mm")))
								){
							
							return true;
						}
					}
					
					return false;
					
				}
				
				/**
				 * Returns null when parsing fails, after printing the stack trace. parse(String)
				 * reads from the start of the string and ignores trailing text.
				 */
				public static Date getDateByFormat(String strDate,String format){
					SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat(format);
					Date date_format=null;
					try {
						date_format = mSimpleDateFormat.parse(strDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					return date_format;
				}
				
				
				/**
				 * Share callbacks are only logged; the user gets no feedback on success, failure
				 * or cancel.
				 */
				private class ShareListener implements FrontiaSocialShareListener{

					@Override
					public void onSuccess(){
						Log.d("Test", "share success");
					}

					@Override
					public void onFailure(int errCode, String errMsg){
						Log.d("Test", "share errCode " + errCode);
					}
					@Override
					public void onCancel(){
						Log.d("Test", "cancel ");
					}
				}
				
					/**
					 * Dialog labels: index 0 opens the camera and index 1 the gallery, matching
					 * the which cases in dialog_zhao.
					 */
					public  String[] photo = {"拍照", "从相册查找"};
					 
					public  void paizhao() {
						    // The camera writes the full-size image to imageUri instead of
						    // returning a thumbnail in the result intent.
						    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						    intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						 startActivityForResult(intent1, CAMERA_WITH_DATA);
						  
						 }
					/**
					 * Built once per activity instance from the fixed path and shared by the
					 * camera, gallery and crop intents.
					 */
					Uri imageUri = Uri.fromFile(new File(IMAGE_FILE_LOCATION));
					 
					public  void bendi() {
						// The mount state is checked first because the crop output goes to a file
						// on external storage.
						if (ExistSDCard())
						{
						 Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
						  //设置文件类型 
						 intent.setType("image/*");
						 intent.putExtra("crop", "true"); //开启裁剪
						 intent.putExtra("aspectX", 1); //宽高比。裁剪的目标宽高比。不是剪切后实际的宽高 
						  intent.putExtra("aspectY", 1);
						 intent.putExtra("outputX", 350);//输出尺寸，剪切后缩放的尺寸 
						  intent.putExtra("outputY", 350); 
						 intent.putExtra("scale", true); //启用图片缩放 
						 // With return-data false, the cropped image is not returned in the result
						 // intent and is read from imageUri instead.
						 intent.putExtra("return-data", false);
						  
						 intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						 intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式的转换
						 intent.putExtra("noFaceDetection", true); // no face detection
						 startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
						 
						        }else{
						   Toast.makeText(getApplicationContext(),"sd卡不存在",Toast.LENGTH_SHORT).show();
						  }
						 
						 }

					
					/**
					 * Offers both paths in a list dialog; case 0 builds the same intent as paizhao
					 * and case 1 the same as bendi.
					 */
					public void dialog_zhao()
					{
						
						new AlertDialog.Builder(ActBase.this).setTitle("顽库").setIcon(android.R.drawable.ic_media_play).setItems(photo,
						         new DialogInterface.OnClickListener() {
						          public void onClick(DialogInterface dialog, int which) {
						           switch (which) {
						           case 0:
						    		        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						
						    		        intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						    		     startActivityForResult(intent1, CAMERA_WITH_DATA);
						          
						    		     
						     break;
						          case 1:
						             
						             if (ExistSDCard())
						   {
						  Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
						  //设置文件类型 
						                 intent.setType("image/*");
						  intent.putExtra("crop", "true"); //开启裁剪
						                  intent.putExtra("aspectX", 1); //宽高比。裁剪的目标宽高比。不是剪切后实际的宽高 
						                   intent.putExtra("aspectY", 1);
						                   intent.putExtra("outputX", 350);//输出尺寸，剪切后缩放的尺寸 
						                   intent.putExtra("outputY", 350); 
						                   intent.putExtra("scale", true); //启用图片缩放 
						                   
						                   intent.putExtra("return-data", false);
						                   intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						                   intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 图片格式的转换
						               intent.putExtra("noFaceDetection", true); // no face detection
						   startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
						              }else
						             {
						             Toast.makeText(getApplicationContext(),"sd卡不存在",Toast.LENGTH_SHORT).show();
						             }
						         
						     break;
						           }
						          }
						         }).show();
					
					}
					
					
					/**
					 * Shows a full-width share sheet anchored to the bottom of the screen. The
					 * WeChat option shares url as text and closes the sheet. The QQ option shares
					 * it as a link and leaves the sheet open.
					 */
					public void showDialog(final String url) 
					{
						View textEntryView =LayoutInflater.from(this).inflate(R.layout.diaolg,null); 
						final LinearLayout mLinearLayout_tengxun=(LinearLayout) textEntryView.findViewById(R.id.mLinearLayout_tengxun);
						final LinearLayout mLinearLayout_wx=(LinearLayout) textEntryView.findViewById(R.id.mLinearLayout_wx);
						final Dialog mDialog=new Dialog(this, R.style.dialog);
						mDialog.setContentView(textEntryView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
						WindowManager windowManager=getWindowManager();
						Display display=windowManager.getDefaultDisplay();
						WindowManager.LayoutParams lp=mDialog.getWindow().getAttributes();
						// Setting the width to the display width and the gravity to bottom makes
						// the dialog span the screen along its lower edge.
						lp.width=display.getWidth();
						lp.gravity=Gravity.BOTTOM;
						mDialog.getWindow().setAttributes(lp);
						mDialog.show();
						mDialog.setCanceledOnTouchOutside(true);
						
						mLinearLayout_wx.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								wxShare(url);
								mDialog.dismiss();
							}
						});
						
						mLinearLayout_tengxun.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Unlike the WeChat branch, this one does not dismiss mDialog.
								qqShare(url);
							}
						});
						
					}

					 /**
					  * True only when external storage reports MEDIA_MOUNTED; a read-only mount
					  * returns false.
					  */
					 public boolean ExistSDCard()
			         {
			         if (android.os.Environment.getExternalStorageState().equals(
			android.os.Environment.MEDIA_MOUNTED))
			 {
			 return true;
			                } else
			                return false;
			        }
					
		private FrontiaSocialShare mSocialShare;
		/**
		 * One content object is reused for every QQ share, so title, content and link are
		 * overwritten on each call.
		 */
		private FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
		//QQ
				private void qqShare(String url) {
					// The share object is fetched again and given its context and client settings
					// on every call.
					mSocialShare = Frontia.getSocialShare();
					mSocialShare.setContext(this);
					mSocialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "YOUR_QQ_CLIENT_ID");
					mSocialShare.setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "顽库");
					
					mImageContent.setTitle("顽库");
					mImageContent.setContent("顽库");
					mImageContent.setLinkUrl(url);
				
					 mSocialShare.share(mImageContent, FrontiaAuthorization.MediaType.QQFRIEND.toString(),
					                new ShareListener(), true);
					
				}
				
				/**
				 * 加载头像
				 */
				public void whophoto(MImageView mMImageView_photo) {
					mMImageView_photo.setObj("file://"+IMAGE_FILE_LOCATION);
					mMImageView_photo.setCircle(true);
					mMImageView_photo.reload();
				}
				
				//微信
				private void wxShare(String url) {
					
					IWXAPI api = WXAPIFactory.createWXAPI(this, Wx_APP_ID);
					// The app is registered and the request sent only when WeChat is installed and
					// supports the API; otherwise a toast asks the user to install it.
					if(api.isWXAppInstalled() && api.isWXAppSupportAPI()) //检测手机是否支持微信
					{
					api.registerApp(Wx_APP_ID);
					WXTextObject textObj = new WXTextObject();
					textObj.text = url;

					WXMediaMessage msg = new WXMediaMessage(textObj);
					msg.description = url;

					SendMessageToWX.Req req = new SendMessageToWX.Req();
					// Gives each request a distinct transaction id, "text" followed by the current
					// millisecond count.
					req.transaction = buildTransaction("text");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession; //SendMessageToWX.Req.WXSceneSession模式为分享给时时对话，SendMessageToWX.Req.WXSceneTimeline为分享到朋友圈模式
			
					api.sendReq(req);
					}else
					 {
					   Toast.makeText(getApplicationContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
					}
				}
				
				private String buildTransaction(final String type) {  
					
					// A null type yields just the millisecond count.
					return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
				}

				
		//时间操作
	    public void showDialogTime(final EditText  editText_nian,final EditText  editText_yue,final EditText  editText_ri) 
		{
			// The dialog writes the picked year, month and day into the three fields only when its
			// button is pressed; the time picker is inflated but never read.
			View textEntryView =LayoutInflater.from(this).inflate(R.layout.dialogtime_item,null); 
			final Dialog mDialog=new Dialog(this, R.style.dialog);
			final DatePicker mDatePicker=(DatePicker) textEntryView.findViewById(R.id.mDatePicker);
			@SuppressWarnings("unused")
			TimePicker  mTimePicker=(TimePicker) textEntryView.findViewById(R.id.mTimePicker);
			Button   mButton=(Button) textEntryView.findViewById(R.id.mButton);
			
			mButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					editText_nian.setText(mDatePicker.getYear()+"");
					// DatePicker months are zero-based, so picking the fifth month gives
					// getMonth() 4, which is written as "5".
					editText_yue.setText((mDatePicker.getMonth()+1)+"");
					editText_ri.setText(mDatePicker.getDayOfMonth()+"");
					mDialog.dismiss();
				}
			});

			mDialog.setContentView(textEntryView);
			// Cancelling with back closes the dialog without touching the three fields.
			mDialog.setCancelable(true);
			mDialog.show();
		}
		
		
		

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Another screen of this class may hold the key by now, so only this handler's entry goes.
		if (F.mHandlers.get(getClass().getSimpleName()) == mhandler) {
			F.mHandlers.remove(getClass().getSimpleName());
		}
	}
}
