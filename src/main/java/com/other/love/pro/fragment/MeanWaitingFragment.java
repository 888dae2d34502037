/*
 * Shows the current match target while waiting, from a UserStatusBean that arrives through the
 * fragment arguments or setData. updateData copies the target's name, photo, five scores, online
 * state, mutual-follow badge and profile labels into the bound views. The confession button opens
 * EmotionConfessionActivity for that target. The withdraw button asks for confirmation, then sends
 * a cancel request; on success it reloads the parent MarriageFragment and switches MainActivity's
 * tabs. That request's subscription is kept so onDestroy can cancel it.
 */
package com.other.love.pro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.other.love.R;
import com.other.love.base.fragment.BaseFragment;
import com.other.love.bean.BaseResp;
import com.other.love.bean.UserStatusBean;
import com.other.love.helper.DialogHelper;
import com.other.love.helper.SpHelper;
import com.other.love.http.BaseRespFunc;
import com.other.love.http.BaseSubscriber;
import com.other.love.http.HttpModule;
import com.other.love.http.HttpParams;
import com.other.love.imgload.ImageLoaderUtils;
import com.other.love.pro.activity.EmotionConfessionActivity;
import com.other.love.pro.activity.MainActivity;
import com.other.love.utils.RxUtils;
import com.other.love.widget.SpaceItemDecoration;

import java.util.Arrays;
import java.util.List;

import rx.Subscription;

public class MeanWaitingFragment extends BaseFragment {


	@Bind(R.id.tv_name) TextView tvName;
	@Bind(R.id.iv_image) ImageView ivImage;
	@Bind(R.id.label_recyclerView) RecyclerView labelRView;
	@Bind(R.id.tv_score0) TextView tvScore0;
	@Bind(R.id.tv_score1) TextView tvScore1;
	@Bind(R.id.tv_score2) TextView tvScore2;
	@Bind(R.id.tv_score3) TextView tvScore3;
	@Bind(R.id.tv_score4) TextView tvScore4;
	@Bind(R.id.tv_online) TextView tvOnline;
	@Bind(R.id.tv_confession) TextView tvConfession;
	@Bind(R.id.tv_withdraw) TextView tvWithdraw;
	@Bind(R.id.tv_status) TextView tvStatus;
	@Bind(R.id.tv_attention) TextView tvAttention;
	@Bind(R.id.iv_online) ImageView ivOnline;
	private TextLabelAdapter adapter;
	/**
	 * Last UserStatusBean received; onClick reads the target user name, audio and photo from it,
	 * so it must be set before either button is tapped.
	 */
	private UserStatusBean data;
	/**
	 * Holds only the most recent cancel request, which onDestroy unsubscribes if it is still
	 * running.
	 */
	private Subscription subscribe;

	@Override public void parseIntent(Bundle bundle) {
		data = (UserStatusBean) bundle.getSerializable("data");
	}

	@Override public int getLayoutId() {
		return R.layout.fragment_mean_waiting_layout;
	}

	@Override public void initWidget() {
		adapter = new TextLabelAdapter();
		// Three columns, so the six labels from updateData fill two rows.
		labelRView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		labelRView.addItemDecoration(new SpaceItemDecoration(5));
		labelRView.setAdapter(adapter);
		// Renders whatever parseIntent stored; a later setData call re-renders with new data.
		updateData(data);
	}

	public void updateData(UserStatusBean data) {
		// A missing islive or ismutual reads as "0". A null target throws here; the exception is
		// only printed, so the views keep their old values.
		try {
			UserStatusBean.Target target = data.getTarget();
			tvStatus.setText(target.getChecked());
			tvName.setText(target.getName());
			tvScore0.setText(target.getTotal());
			tvScore1.setText(target.getScore1());
			tvScore2.setText(target.getScore2());
			tvScore3.setText(target.getScore3());
			tvScore4.setText(target.getScore4());
			tvOnline.setText("1".equals(data.getTarget().getIslive()) ? "在线" : "离线");
			ivOnline.setImageResource("1".equals(data.getTarget().getIslive())?R.drawable.icon_offlinegirl_d:R.drawable.icon_offlinegirl_w);
			tvAttention.setVisibility("1".equals(data.getTarget().getIsmutual()) ? View.VISIBLE : View.GONE);
			ImageLoaderUtils.getInstance().loadImage(getActivity(), target.getPhoto(), ivImage);
			String from = target.getLocation();
			// Age and height get unit suffixes, so an age of 25 and a height of 170 become the
			// labels 25岁 and 170cm.
			String age = target.getAge() + "岁";
			String height = target.getHeight() + "cm";
			String marriage = target.getMarriage();
			String education = target.getEducation();
			String job = target.getJob();
			List<String> labels = Arrays.asList(from, age, height, marriage, education, job);
			adapter.setNewData(labels);
			// The withdraw text depends on the stored gender of the signed-in user: 男 gets 收回玉佩,
			// any other value gets 收回绣球.
			String msg = SpHelper.getGender().equals("男") ? "收回玉佩" : "收回绣球";
			tvWithdraw.setText(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the new bean for later clicks as well as redrawing the views, unlike a bare updateData
	 * call.
	 */
	public void setData(UserStatusBean data) {
		this.data = data;
		updateData(data);
	}

	@OnClick({ R.id.tv_confession, R.id.tv_withdraw }) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_confession:
				Intent intent = new Intent(getActivity(), EmotionConfessionActivity.class);
				intent.putExtra("id", data.getTarget().getTargetUserName());
				intent.putExtra("targettext", data.getTarget().getBiaobaiMp3());
				intent.putExtra("photo", data.getTarget().getPhoto());
				startActivity(intent);
				break;
			case R.id.tv_withdraw:
				String email = SpHelper.getEmail();
				boolean man = SpHelper.getGender().equals("男");
				String msg = man ? "是否收回玉佩？" : "是否收回绣球？";
				// The confirming 确定 button is wired through setNegativeListener and the 取消 button
				// has no listener, so only 确定 sends the cancel request.
				DialogHelper.getMessageDialog(getActivity()).setTitle("温馨提示").setMessage(msg).setPositiveListener("取消", null).setNegativeListener("确定", new View.OnClickListener() {
					@Override public void onClick(View view) {
						subscribe = HttpModule.mApi().request(HttpParams.cancelRequest(email, data.getTarget().getTargetUserName()))
								.compose(RxUtils.rxSchedulerHelper())
								.flatMap(new BaseRespFunc(BaseResp.class))
								.subscribe(new BaseSubscriber<BaseResp>() {
									// The casts assume this fragment sits inside a
									// MarriageFragment hosted by MainActivity; any other host
									// throws ClassCastException when the request succeeds.
									@Override public void onNext(BaseResp resp) {
										((MarriageFragment) getParentFragment()).initData();
										((MainActivity) getActivity()).setChildFragmentIndex(1, 0);
									}
								});
					}
				}).show();
				break;
		}

	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Cancelling here stops the success callback from reaching a parent fragment and activity
		// that are being torn down.
		if (subscribe != null && !subscribe.isUnsubscribed()) {
			subscribe.unsubscribe();
		}
	}

	/**
	 * Shows each label string in the label view of item_label_layout, one grid cell per string.
	 */
	private class TextLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

		public TextLabelAdapter() {
			super(R.layout.item_label_layout);
		}

		@Override protected void convert(BaseViewHolder helper, String item) {
			helper.setText(R.id.label, item);
		}
	}
}
