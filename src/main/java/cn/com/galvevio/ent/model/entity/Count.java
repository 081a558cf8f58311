package cn.com.galvevio.ent.model.entity;

/**
 * Each counter starts at 0, which by the rules below means hidden.
 */
public class Count {
    public int total;//资源总数
    public int show;//显示总数，count.show > 0时显示，否则不显示
    public int qreply;//推荐评论总数 count.reply > 0时显示
}
