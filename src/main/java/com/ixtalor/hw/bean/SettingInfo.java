/*
 * xUtils entity for the SettingInfo table with four int columns. The id column is the primary key
 * and, since autoGen is false, the caller must assign it before saving.
 */
package com.ixtalor.hw.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "SettingInfo")
public class SettingInfo {
    @Column(name = "id", isId = true,autoGen = false)
    public int id;
    @Column(name = "wlti")
    public int wlti;

    @Column(name = "tan")
    public int tan;
    @Column(name = "delete")
    public int delete;


}
