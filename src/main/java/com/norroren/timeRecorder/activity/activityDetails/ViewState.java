/*
 * Holds the immutable state of the activity details screen: texts, visibility flags, the category,
 * quadrant and activity being shown, and an optional message. A new state comes from one of four
 * sources: the full constructor, the bit-mask constructor that fills defaults, copy, or
 * copy$default, which rebuilds an instance with some fields taken from an existing one. Every
 * construction path ends in the full constructor or in copy, and both check that title, iconFlag,
 * activityName and investedTime are non-null; the other fields may be null. The state can be
 * flattened into an Android Parcel, so writeToParcel and ViewStateCreator must write and read the
 * same fields in the same order.
 */
package com.norroren.timeRecorder.activity.activityDetails;

import android.os.Parcel;
import android.os.Parcelable;

import app.mvi.BaseState;

import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.explore.fourQuadrant.QuadrantBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @param title                      标题
 * @param showInvestedTime           是否显示累积投入时间
 * @param showDeleteBtn              是否显示删除按钮
 * @param iconFlag                   图标标识
 * @param showQuadrantBtn            是否显示四象限按钮
 * @param category                   活动所在类目
 * @param activityName               活动名称
 * @param investedTime               累积投入时间
 * @param quadrant                   活动对应的四象限
 * @param activity                   活动对象
 * @param message                    提示消息
 */
public final class ViewState implements BaseState, Parcelable {

  /**
   * Android looks up this public static CREATOR field by name when it rebuilds a ViewState from a
   * Parcel, so its name and type must stay as they are.
   */
  public static final Parcelable.Creator<ViewState> CREATOR = new ViewStateCreator();

  public final String title;

  public final boolean showInvestedTime;

  public final boolean showDeleteBtn;

  public final String iconFlag;

  public final boolean showQuadrantBtn;

  public final CategoryBean category;

  public final String activityName;

  public final String investedTime;

  /**
   * Nullable; writeToParcel stores it behind a 0/1 presence flag followed by the quadrant's own
   * fields.
   */
  public final QuadrantBean quadrant;

  public final ActivityBean activity;

  /**
   * May be null; writeString and readString carry a null through the parcel unchanged.
   */
  public final String message;


  public ViewState(){
    // Mask 2047 sets all eleven bits (1 + 2 + ... + 1024), so every argument passed here is
    // replaced by its default: empty strings for the four text fields, true for showInvestedTime
    // and showDeleteBtn, false for showQuadrantBtn, and null for the rest.
    this(null, false, false, null, false, null, null, null,
        null, null, null, 2047, null);
  }

  public ViewState(
      String title,
      boolean showInvestedTime,
      boolean showDeleteBtn,
      String iconFlag,
      boolean showQuadrantBtn,
      CategoryBean category,
      String activityName,
      String investedTime,
      QuadrantBean quadrant,
      ActivityBean activity,
      String message) {

    // Kotlin's checkNotNullParameter throws if any of these four is null, so later code such as
    // hashCode can call methods on them without null guards.
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(iconFlag, "iconFlag");
    Intrinsics.checkNotNullParameter(activityName, "activityName");
    Intrinsics.checkNotNullParameter(investedTime, "investedTime");
    this.title = title;
    this.showInvestedTime = showInvestedTime;
    this.showDeleteBtn = showDeleteBtn;
    this.iconFlag = iconFlag;
    this.showQuadrantBtn = showQuadrantBtn;
    this.category = category;
    this.activityName = activityName;
    this.investedTime = investedTime;
    this.quadrant = quadrant;
    this.activity = activity;
    this.message = message;
  }

  // Uses the default value for every argument whose bit is set in mask
  public ViewState(String title, boolean showInvestedTime, boolean showDeleteBtn, String iconFlag, boolean showQuadrantBtn,
                   CategoryBean category, String activityName, String investedTime, QuadrantBean quadrant, ActivityBean activity,
                   String message, int mask, DefaultConstructorMarker marker) {
    // Title (bit 1), iconFlag (8), activityName (64) and investedTime (128) default to an empty
    // string. Note that showInvestedTime and showDeleteBtn default to true while showQuadrantBtn
    // defaults to false. For example, mask 2 forces showInvestedTime to true whatever was passed,
    // while mask 0 uses every argument as given.
    this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? true : showInvestedTime,
        (mask & 4) == 0 ? showDeleteBtn : true,
        (mask & 8) != 0 ? "" : iconFlag, (mask & 16) != 0 ? false : showQuadrantBtn, (mask & 32) != 0 ? null : category,
        (mask & 64) != 0 ? "" : activityName, (mask & 128) == 0 ? investedTime : "",
        (mask & 256) != 0 ? null : quadrant, (mask & 512) != 0 ? null : activity, (mask & 1024) == 0 ? message : null);
  }

  public final String getTitle() {
    return this.title;
  }

  public final boolean getShowInvestedTime() {
    return this.showInvestedTime;
  }

  public final boolean getShowDeleteBtn() {
    return this.showDeleteBtn;
  }

  public final String getIconFlag() {
    return this.iconFlag;
  }

  public final boolean getShowQuadrantBtn() {
    return this.showQuadrantBtn;
  }

  public final CategoryBean getCategory() {
    return this.category;
  }

  public final String getActivityName() {
    return this.activityName;
  }

  public final String getInvestedTime() {
    return this.investedTime;
  }

  public final QuadrantBean getQuadrant() {
    return this.quadrant;
  }

  // The names the details screen reads; only an existing activity (edit mode) shows the delete button.
  public final boolean isInvestedTimeVisible() { return this.showInvestedTime; }

  /**
   * Reads the same field as getShowDeleteBtn, so edit mode and the delete button can never
   * disagree.
   */
  public final boolean isEditMode() { return this.showDeleteBtn; }

  public final boolean isQuadrantVisible() { return this.showQuadrantBtn; }

  public final String getName() { return this.activityName; }


  public final ViewState copy(String title,
                              boolean showInvestedTime,
                              boolean showDeleteBtn,
                              String iconFlag,
                              boolean showQuadrantBtn,
                              CategoryBean category,
                              String activityName,
                              String investedTime,
                              QuadrantBean quadrant,
                              ActivityBean activity,
                              String message) {
    // All eleven arguments are used as given. A caller that wants to keep a field must pass its
    // current value or go through copy$default.
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(iconFlag, "iconFlag");
    Intrinsics.checkNotNullParameter(activityName, "activityName");
    Intrinsics.checkNotNullParameter(investedTime, "investedTime");
    return new ViewState(title, showInvestedTime, showDeleteBtn, iconFlag, showQuadrantBtn, category,
        activityName, investedTime, quadrant, activity, message);
  }

  // Keeps the value of state for every argument whose bit is set in mask
  public static ViewState copy$default(ViewState state, String title, boolean showInvestedTime, boolean showDeleteBtn, String iconFlag,
                               boolean showQuadrantBtn, CategoryBean category, String activityName, String investedTime, QuadrantBean quadrant,
                               ActivityBean activity, String message, int mask, Object marker) {
    // For example, to change only message, pass mask 1023 (every bit but 1024): all other fields
    // then come from state and only the passed message reaches copy. The marker is not read.
    return state.copy(
        (mask & 1) != 0 ? state.title : title,
        (mask & 2) != 0 ? state.showInvestedTime : showInvestedTime,
        (mask & 4) != 0 ? state.showDeleteBtn : showDeleteBtn,
        (mask & 8) != 0 ? state.iconFlag : iconFlag,
        (mask & 16) != 0 ? state.showQuadrantBtn : showQuadrantBtn,
        (mask & 32) != 0 ? state.category : category,
        (mask & 64) != 0 ? state.activityName : activityName,
        (mask & 128) != 0 ? state.investedTime : investedTime,
        (mask & 256) != 0 ? state.quadrant : quadrant,
        (mask & 512) != 0 ? state.activity : activity,
        (mask & 1024) != 0 ? state.message : message);
  }

  public String toString() {
    return "ViewState(title=" + this.title + ", isShowInvestedTime=" + this.showInvestedTime + ", isShowDeleteBtn=" + this.showDeleteBtn + ", iconFlag=" + this.iconFlag + ", isShowQuadrantBtn=" + this.showQuadrantBtn + ", category=" + this.category + ", activityName=" + this.activityName + ", investedTime=" + this.investedTime + ", quadrant=" + this.quadrant + ", activity=" + this.activity + ", message=" + this.message + ")";
  }

  public int hashCode() {
    // Folds every field in declaration order as result * 31 + hash, with true counting as 1, false
    // as 0 and a null reference as 0. equals compares the same eleven fields, so equal states get
    // equal hashes.
    int result = this.title.hashCode();
    result = result * 31 + (this.showInvestedTime ? 1 : 0);
    result = result * 31 + (this.showDeleteBtn ? 1 : 0);
    result = result * 31 + this.iconFlag.hashCode();
    result = result * 31 + (this.showQuadrantBtn ? 1 : 0);
    result = result * 31 + (this.category == null ? 0 : this.category.hashCode());
    result = result * 31 + this.activityName.hashCode();
    result = result * 31 + this.investedTime.hashCode();
    result = result * 31 + (this.quadrant == null ? 0 : this.quadrant.hashCode());
    result = result * 31 + (this.activity == null ? 0 : this.activity.hashCode());
    return result * 31 + (this.message == null ? 0 : this.message.hashCode());
  }

  public boolean equals(Object o) {
    // An identical reference is equal at once. Otherwise the other object must be a ViewState
    // whose fields all match, compared null-safely with Intrinsics.areEqual for references and
    // with == for booleans; the first mismatch falls through to false.
    if(this != o) {
      if(o instanceof ViewState) {
        ViewState state = (ViewState)o;
        if(Intrinsics.areEqual(this.title, state.title)) {
          if((this.showInvestedTime == state.showInvestedTime) != false) {
            if((this.showDeleteBtn == state.showDeleteBtn) != false) {
              if(Intrinsics.areEqual(this.iconFlag, state.iconFlag)) {
                if((this.showQuadrantBtn == state.showQuadrantBtn) != false) {
                  if(Intrinsics.areEqual(this.category, state.category)) {
                    if(Intrinsics.areEqual(this.activityName, state.activityName)) {
                      if(Intrinsics.areEqual(this.investedTime, state.investedTime)) {
                        if(Intrinsics.areEqual(this.quadrant, state.quadrant)) {
                          if(Intrinsics.areEqual(this.activity, state.activity)) {
                            if(Intrinsics.areEqual(this.message, state.message)) {
                              return true;
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        return false;
      }
      return false;
    }
    return true;
  }

  @Override
  public int describeContents() {
    // Returns 0 to report that the flattened contents hold no special objects such as file
    // descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The write order below is the parcel format: createFromParcel reads the same fields in the
    // same sequence. Adding, removing or reordering a field here needs the same change there, or
    // every later field is read from the wrong position.
    Intrinsics.checkNotNullParameter(parcel, "out");
    parcel.writeString(title);
    parcel.writeInt(showInvestedTime ? 1 : 0);
    parcel.writeInt(showDeleteBtn ? 1 : 0);
    parcel.writeString(iconFlag);
    parcel.writeInt(showQuadrantBtn ? 1 : 0);
    // writeParcelable records the object's class along with its data and accepts a null category.
    // The creator reads it back with readParcelable and this class's loader.
    parcel.writeParcelable(category, flags);
    parcel.writeString(activityName);
    parcel.writeString(investedTime);
    QuadrantBean quadrant = this.quadrant;
    // A lone 0 marks a missing quadrant. A 1 is followed by the quadrant's own fields, which
    // QuadrantBean.CREATOR reads back directly with no class name in between.
    if(quadrant == (QuadrantBean)null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      quadrant.writeToParcel(parcel, flags);
    }
    ActivityBean activity = this.activity;
    if(activity == (ActivityBean)null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      activity.writeToParcel(parcel, flags);
    }
    parcel.writeString(message);
  }

  public static final class ViewStateCreator implements Parcelable.Creator<ViewState> {
    @Override
    public final ViewState createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // Java evaluates these arguments left to right, so each read consumes the next value in
      // writeToParcel's order. Each presence flag is read before its object, and the object is
      // read only when the flag is non-zero. Strings written from non-null fields come back
      // non-null and pass the constructor's checks.
      return new ViewState(
          in.readString(),
          in.readInt() != 0,
          in.readInt() != 0,
          in.readString(),
          in.readInt() != 0,
          (CategoryBean) in.readParcelable(ViewState.class.getClassLoader()),
          in.readString(),
          in.readString(),
          in.readInt() == 0 ? (QuadrantBean) null : QuadrantBean.CREATOR.createFromParcel(in),
          in.readInt() == 0 ? (ActivityBean) null : ActivityBean.CREATOR.createFromParcel(in),
          in.readString()
      );
    }

    @Override
    public final ViewState[] newArray(int size) {
      // Returns an array of the given size filled with nulls, as Parcelable.Creator requires for
      // arrays of this type.
      return new ViewState[size];
    }
  }
}
