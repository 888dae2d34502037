/*
 * Shows the signed-in user's own profile page and menu. initData reads the stored email and asks
 * MinePresenter for account data and relationship status. The presenter answers through
 * getUserDataSucceed and getUserStatusSuccess, which fill the avatar, name and status text.
 * onClick maps each menu view to an activity, and a hint image on the love-story entry is shown at
 * most once per day, with the last read time kept in SpHelper.
 */
package com.other.love.pro.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.other.love.R;
import com.other.love.base.fragment.XFragment;
import com.other.love.bean.AccountBean;
import com.other.love.bean.PhotoBean;
import com.other.love.bean.UserStatusBean;
import com.other.love.helper.SpHelper;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.pro.Presenter.MinePresenter;
import com.other.love.pro.activity.AboutActivity;
import com.other.love.pro.activity.ChangePwdActivity;
import com.other.love.pro.activity.ContactWayActivity;
import com.other.love.pro.activity.HistoryEvaluateActivity;
import com.other.love.pro.activity.LoveStoryActivity;
import com.other.love.pro.activity.SpouseInfoActivity;
import com.other.love.pro.activity.UploadPhotoActivity;
import com.other.love.pro.activity.UserInfoActivity;
import com.other.love.pro.contract.MineContact;
import com.other.love.utils.TimeUtils;
import com.other.love.wxapi.WXPayEntryActivity;

public class MineFragment extends XFragment<MinePresenter> implements MineContact.V {


	@Bind(R.id.avatar) ImageView avatar;
	@Bind(R.id.tv_name) TextView tvName;
	@Bind(R.id.tv_status) TextView tvStatus;
	@Bind(R.id.iv_love_hint) ImageView ivLoveHint;
	/**
	 * Stored email of the user, read in initData and passed as the id when opening the user's own
	 * info page.
	 */
	private String email;
	/**
	 * Stays null until getUserDataSucceed runs, and the info entry ignores taps until then.
	 */
	private AccountBean accountBean;

	@Override public int getLayoutId() {
		return R.layout.fragment_mine;
	}

	@Override public MinePresenter newPresenter() {
		return new MinePresenter();
	}

	@OnClick({ R.id.tv_phone, R.id.ll_info, R.id.tv_code, R.id.ll_anecdote, R.id.tv_vip,R.id.tv_img, R.id.tv_mate, R.id.tv_assess,R.id.tv_about }) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_phone:
				Intent intent = new Intent(getActivity(), ContactWayActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_info:
				//查看自己的详细信息
				if (accountBean != null) {
					Intent infoIntent = new Intent(getActivity(), UserInfoActivity.class);
					infoIntent.putExtra("id", email);
					infoIntent.putExtra("isEdit", true);
					startActivity(infoIntent);
				}
				break;
			case R.id.tv_code:
				startActivity(new Intent(getActivity(), ChangePwdActivity.class));
				break;
			case R.id.ll_anecdote:
				// Only a visit while the hint is showing records the time; initWidget compares
				// that time with today, so the hint returns on a later day.
				if (ivLoveHint.getVisibility() == View.VISIBLE) {
					SpHelper.setReadAnecdoteTime(System.currentTimeMillis());
					ivLoveHint.setVisibility(View.GONE);
				}
				startActivity(new Intent(getActivity(), LoveStoryActivity.class));
				break;
			case R.id.tv_vip:
				startActivity(new Intent(getActivity(),WXPayEntryActivity.class));
				break;
			case R.id.tv_img:
				Intent photoIntent = new Intent(getActivity(), UploadPhotoActivity.class);
				photoIntent.putExtra("flag", true);
				startActivity(photoIntent);
				break;
			case R.id.tv_mate:
				Intent spouseIntent = new Intent(getActivity(), SpouseInfoActivity.class);
				spouseIntent.putExtra("flag", true);
				startActivity(spouseIntent);
				break;
			case R.id.tv_assess:
				startActivity(new Intent(getActivity(), HistoryEvaluateActivity.class));
				break;
			case R.id.tv_about:
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
		}

	}
	@Override
	public void initWidget() {
		super.initWidget();
		// The hint hides when the last recorded read falls on the same day as now and shows
		// otherwise, so a read yesterday brings it back today.
		long time = SpHelper.getReadAnecdoteTime();
		boolean sameDayOfMillis = TimeUtils.isSameDayOfMillis(time, System.currentTimeMillis());
		ivLoveHint.setVisibility(sameDayOfMillis ? View.GONE : View.VISIBLE);

	}

	@Override public void initData() {
		email = SpHelper.getEmail();
		getP().getUserData(email);
		getP().getUserStatus(email);
	}

	@Override public void getUserDataSucceed(AccountBean bean) {
		accountBean = bean;
		// Also saves the whole account into SpHelper before updating the views.
		SpHelper.setAllUserInfo(bean);
		AccountBean.Basic basic = bean.getBasic();
		ImageLoaderUtils.getInstance().loadImage(getActivity(), bean.getBasic().getAvatar(), avatar);
		tvName.setText(basic.getName());
	}

	@Override public void getPhotoSucceed(PhotoBean bean) {
	}

	@Override public void getUserStatusSuccess(UserStatusBean bean) {
		// Codes 3, 4 and 6 all read 寻觅中; a code outside 1 to 6 leaves the text as it was, and a
		// null status throws on the String switch.
		switch (bean.getStatus()) {
			case "1":
				tvStatus.setText("恋爱中");
				break;
			case "2":
				tvStatus.setText("已结婚");
				break;
			case "3":
			case "4":
				tvStatus.setText("寻觅中");
				break;
			case "5":
				tvStatus.setText("已分手");
				break;
			case "6":
				tvStatus.setText("寻觅中");
				break;
			default:
				break;
		}
	}

}
