/*
 * xUtils-mapped table row for a web-side download record. Each annotated field maps to a column,
 * and the database generates id. Changing the install state writes the whole row back through
 * DbUtils at once.
 */
package model;

import com.ixtalor.hw.utils.DbUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 网页层的下载记录：游戏 id、包名、安装状态（0 未安装，1 已安装，2 已卸载）
 */
@Table(name = "DownloadInfo")
public class DownloadInfo {
    @Column(name = "id", isId = true, autoGen = true)
    public int id;
    @Column(name = "game_id")
    public String game_id;
    @Column(name = "page_name")
    public String page_name;
    @Column(name = "install_state")
    public int install_state;
    @Column(name = "use_install")
    public boolean use_install;
    @Column(name = "is_delete")
    public boolean is_delete;

    public String getGame_id() {
        return game_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public boolean isIs_delete() {
        return is_delete;
    }

    /**
     * 改安装状态并保存
     */
    public void setInstall_state(int install_state) {
        this.install_state = install_state;
        // A failed save is only printed, and the field keeps its new value in memory.
        try {
            DbUtils.getDB().saveOrUpdate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
