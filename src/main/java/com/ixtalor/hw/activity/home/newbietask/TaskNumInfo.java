/*
 * Holds task counts and point values that Gson fills from the JSON keys num, point_search,
 * point_down, point_recharge, point_spend and point_over, and carries them between Android
 * components as a Parcelable. writeToParcel writes the five int point fields and then the map, and
 * the Parcel constructor reads them back in that same order, so the two methods must always change
 * together.
 */
package com.ixtalor.hw.activity.home.newbietask;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TaskNumInfo implements Parcelable {
    /**
     * Integer-to-Integer counts taken from the JSON object under "num"; it is the only
     * non-primitive field and is parcelled last.
     */
    @SerializedName("num")
    private Map<Integer,Integer> num;
    @SerializedName("point_search")
    private int pointSearch;
    @SerializedName("point_down")
    private int pointDown;
    @SerializedName("point_recharge")
    private int pointRecharge;
    @SerializedName("point_spend")
    private int pointSpend;
    @SerializedName("point_over")
    private int pointOver;

    /**
     * Rebuilds an instance from a Parcel; the ints must be read in exactly the order writeToParcel
     * wrote them, or each field gets its neighbour's value.
     */
    protected TaskNumInfo(Parcel in) {
        pointSearch = in.readInt();
        pointDown = in.readInt();
        pointRecharge = in.readInt();
        pointSpend = in.readInt();
        pointOver = in.readInt();
        // Read last to match writeToParcel; the Integer class loader is what the Parcel uses to
        // rebuild the boxed keys and values.
        num = in.readHashMap(Integer.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; the platform calls createFromParcel to restore one
     * object and newArray for typed arrays.
     */
    public static final Creator<TaskNumInfo> CREATOR = new Creator<TaskNumInfo>() {
        @Override
        public TaskNumInfo createFromParcel(Parcel in) {
            return new TaskNumInfo(in);
        }

        @Override
        public TaskNumInfo[] newArray(int size) {
            return new TaskNumInfo[size];
        }
    };

    public Map<Integer, Integer> getNum() {
        return this.num;
    }
    public void setNum(Map<Integer, Integer> num) {
        this.num = num;
    }
    public int getPointSearch() {
        return pointSearch;
    }

    public void setPointSearch(int pointSearch) {
        this.pointSearch = pointSearch;
    }

    public int getPointDown() {
        return pointDown;
    }

    public void setPointDown(int pointDown) {
        this.pointDown = pointDown;
    }

    public int getPointRecharge() {
        return pointRecharge;
    }

    public void setPointRecharge(int pointRecharge) {
        this.pointRecharge = pointRecharge;
    }

    public int getPointSpend() {
        return pointSpend;
    }

    public void setPointSpend(int pointSpend) {
        this.pointSpend = pointSpend;
    }

    public int getPointOver() {
        return pointOver;
    }

    public void setPointOver(int pointOver) {
        this.pointOver = pointOver;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Point counters go first and the map last; the Parcel constructor depends on this exact
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pointSearch);
        dest.writeInt(pointDown);
        dest.writeInt(pointRecharge);
        dest.writeInt(pointSpend);
        dest.writeInt(pointOver);
        dest.writeMap(num);
    }
}
