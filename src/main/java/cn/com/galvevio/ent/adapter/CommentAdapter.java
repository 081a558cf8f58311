/*
 * Binds each comment row from a CommentEntity: avatar, nickname, relative time, like count, area
 * and the body text, which gets a gray reply prefix when the comment carries replies. Every bind
 * creates fresh listener objects that hold this adapter and the row's item. Through them,
 * long-press, like and reply handlers reach the adapter's fields (api, uid, wbUid, topic) and its
 * single report dialog. topic stays null until setTopic is called, and the like request reads it.
 */
package cn.com.galvevio.ent.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.api.ApiService;
import cn.com.galvevio.ent.base.adapter.DefaultAdapter;
import cn.com.galvevio.ent.base.adapter.ViewHolder;
import cn.com.galvevio.ent.model.entity.CommentEntity;
import cn.com.galvevio.ent.utils.DateUtils;
import cn.com.galvevio.ent.utils.ImageLoader2;
import cn.com.galvevio.ent.utils.ListUtils;
import cn.com.galvevio.ent.utils.SpannableUtils;
import cn.com.galvevio.ent.view.ExpandableTextView;

public class CommentAdapter extends DefaultAdapter<CommentEntity> {

    /**
     * One service instance per adapter, shared by the like and report listeners created on each
     * bind.
     */
    final ApiService api = ApiClient.getService();
    String uid;
    String wbUid;
    String topic;

    /**
     * Created lazily on the first report and then reused for every row; the report listener
     * dismisses it through this field.
     */
    com.flyco.dialog.widget.ActionSheetDialog reportDialog;
    /**
     * The sheet shows these entries in this order, and ReportCommentListener indexes this array
     * with the tapped position, so the displayed text and the sent reason always match.
     */
    final String[] reportReasons = new String[]{"反动言论", "广告营销", "淫秽色情", "人身攻击", "虚假中奖"};

    // Lets the item listeners open the private report dialog.
    static void openReportDialog(CommentAdapter adapter, CommentEntity item) {
        adapter.showReportDialog(item);
    }

    public CommentAdapter(Context context, String uid, String wbUid) {
        super(context, R.layout.adapter_comment_normal);
        this.uid = uid;
        this.wbUid = wbUid;
    }

    @Override
    protected void convert(int position, ViewHolder holder, int itemType, CommentEntity item) {
        ImageView headIv = (ImageView) holder.findViewById(R.id.head_iv);
        ImageLoader2.display(context, item.wb_profile_img, headIv, R.drawable.default_header);
        holder.setText(R.id.user_name_tv, item.nick);
        holder.setText(R.id.time_tv, DateUtils.formatRelativeTime(item.time));
        holder.setText(R.id.dianzan_tv, item.agree + "");
        holder.setText(R.id.location_tv, item.area);
        ExpandableTextView expandTextView = (ExpandableTextView) holder.findViewById(R.id.expand_text_view);
        // Only the first reply's nickname feeds the prefix. With three replies, the text still
        // reads as a reply to replyList.get(0) alone.
        if (ListUtils.isEmpty(item.replyList)) {
            expandTextView.setText(item.content);
        } else {
            expandTextView.setText(SpannableUtils.buildGrayText("回复" + item.replyList.get(0).nick + ":", item.content));
        }
        // The listener is replaced on every bind, so a recycled row acts on the item it currently
        // shows rather than on an earlier one.
        holder.getConvertView().setOnLongClickListener(new CommentLongClickListener(this, expandTextView, item));
        setLikeListener(holder, item);
        TextView tv2 = (TextView) holder.findViewById(R.id.delete_tv);
        holder.setOnClickListener(R.id.reply_tv, new CommentReplyClickListener(this, item));
    }

    /**
     * The one dialog serves all rows. Setting the click listener on each show replaces the
     * previous item, so the report targets the row most recently long-pressed.
     */
    private void showReportDialog(CommentEntity item) {
        if (reportDialog == null) {
            reportDialog = new com.flyco.dialog.widget.ActionSheetDialog(context, reportReasons, null);
        }
        reportDialog.title("请选择举报的理由").titleTextSize_SP(14.5F).show();
        reportDialog.setOnOperItemClickL(new ReportCommentListener(this, item));
    }


    private void setLikeListener(ViewHolder holder, CommentEntity item) {
        holder.setOnClickListener(R.id.dianzan_tv, new LikeCommentClickListener(this, holder, item));
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
