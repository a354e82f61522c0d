/*
 * xUtils entity with a caller-assigned int id as its primary key and one name column.
 */
package com.ixtalor.hw.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table( name = "SreachBean")
public class SreachBean {

    @Column( name = "id",isId = true,autoGen = false)
    public int id;

    @Column( name = "name")
    public String name;

}
