/*
 * Shows and hides ProgressDialog windows with custom layouts: a loading dialog with one text line,
 * and a payment result dialog with title, icon and back button. Each show method returns null when
 * any step throws, and setText and dismiss accept that null, so the result can be passed on
 * unchecked.
 */
package com.mironia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HY_ProgressUtil {

	

	/***
	 * 
	 * @param text
	 *            设置文本信息
	 */
	public static ProgressDialog showByString(Context mActivity, String text, DialogInterface.OnCancelListener cancel) {
		ProgressDialog pd = null;
		try {
			pd = new ProgressDialog(mActivity, HY_Utils.getId(mActivity,
					"ZalleRen_Login_Dialog", "style"));
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);// 设置进度条是否可以按退回键取消
			pd.setOnCancelListener(cancel);
			// show() comes before setContentView, which swaps in the custom layout; the visible
			// text is the one set on that layout's TextView below.
			pd.show();
			pd.setMessage("测试测试");
			pd.setContentView(HY_Utils.getLayoutId(mActivity,
					"zalleren_progress_dialog"));
			TextView tv = (TextView) pd.findViewById(HY_Utils.getId(mActivity,
					"hy_login_progress_text"));
			tv.setText(text);
		} catch (Exception e) {
			HY_Log.d("进度条异常");
			e.printStackTrace();
			pd = null;
		}
		return pd;
	}

	/***
	 * 
	 * @param text
	 *            设置文本信息
	 */
	public static ProgressDialog showPay(Activity mActivity, String titleStr, String text, 
			Drawable drawable, DialogInterface.OnCancelListener cancel) {
		ProgressDialog pd = null;
		try {
			pd = new ProgressDialog(mActivity);
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);// 设置进度条是否可以按退回键取消
		
			pd.setOnCancelListener(cancel);
			pd.show();
			pd.setContentView(HY_Utils.getLayoutId(mActivity,
					"zalleren_pay_result_show"));
			// setCompoundDrawables draws using the drawable's bounds, so they are set to its
			// minimum size first; a null drawable throws here and the method returns null.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			TextView tv = (TextView) pd.findViewById(HY_Utils.getId(mActivity,
					"hy_login_progress_text"));
			TextView title = (TextView) pd.findViewById(HY_Utils.getId(mActivity,
					"hy_login_toast_title"));
			Button btn = (Button) pd.findViewById(HY_Utils.getId(mActivity,
					"hy_login_toast_back_btn"));
			title.setText(titleStr);
			tv.setText(text);
			// A final copy is needed because pd is reassigned in the catch, and the click listener
			// can only capture a final variable.
			final ProgressDialog pd2 = pd;
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pd2.dismiss();
				}
			});
			tv.setCompoundDrawables(drawable,null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			pd = null;
		}
		return pd;
	}

	/***
	 * 设置标题
	 * 
	 * @param pd
	 * @param titleId
	 *            标题内容
	 * @param text
	 */
	public static void setText(ProgressDialog pd, String titleId, String text,DialogInterface.OnCancelListener cancel) {
		// A null dialog, as returned by a failed show, is ignored; each null argument leaves that
		// part unchanged.
		if (pd == null) {
			return;
		}
		if(cancel!=null){
			pd.setOnCancelListener(cancel);
		}
		if (titleId != null) {
			pd.setTitle(titleId);
		}

		if (text != null) {
			pd.setMessage(text);
		}
	}

	/**
	 * 进度条消除
	 * 
	 * @param process
	 */
	public static void dismiss(ProgressDialog process) {
		if (process != null && process.isShowing()) {
			// 窗口已不存在时不处理
			if (process.getWindow() == null) {
				return;
			}
			try {
				process.dismiss();
			} catch (Exception e) {
				HY_Log.e("进度条取消异常");
				e.printStackTrace();
			}
		}
	}
	

	
	
	

}
