/*
 * Defines the user intents the details screen sends in, as BaseAction types. Initial carries the
 * page's ExtrasReader, possibly null; the field-less clicks are singletons exposed as instance;
 * the remaining intents carry a non-null selected icon, quadrant, category or edited name. The
 * payload types compare by value, so repeated identical selections produce equal intents.
 */
package activityDetails;

import app.ExtrasReader;
import app.mvi.BaseAction;

import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timeRecorder.explore.fourQuadrant.QuadrantBean;

import kotlin.jvm.internal.Intrinsics;

public interface ActivityDetailsIntent extends BaseAction {
    public static final class Initial implements ActivityDetailsIntent {
        /**
         * pageData is not null-checked and may be null.
         */
        public final ExtrasReader pageData;

        public Initial(ExtrasReader pageData) {
            this.pageData = pageData;
        }

        public final ExtrasReader getPageData() {
            return this.pageData;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Initial)) {
                return false;
            } else {
                Initial that = (Initial)other;
                // areEqual treats two null pageData values as equal, so two empty Initial intents
                // compare equal.
                return Intrinsics.areEqual(this.pageData, that.pageData);
            }
        }

        public int hashCode() {
            // A null pageData hashes to 0, keeping hashCode consistent with that null-equality.
            return this.pageData == null ? 0 : this.pageData.hashCode();
        }

        public String toString() {
            return "Initial(pageData=" + this.pageData + ')';
        }
    }

    /**
     * These click intents have no fields and no equals override, so they compare by identity;
     * dispatch and match the shared instance rather than a new object.
     */
    public static final class SaveClicked implements ActivityDetailsIntent {
        public static final ActivityDetailsIntent.SaveClicked instance = new ActivityDetailsIntent.SaveClicked();
    }

    public static final class DeleteClicked implements ActivityDetailsIntent {
        public static final ActivityDetailsIntent.DeleteClicked instance = new ActivityDetailsIntent.DeleteClicked();
    }

    public static final class BackClicked implements ActivityDetailsIntent {
        public static final ActivityDetailsIntent.BackClicked instance = new ActivityDetailsIntent.BackClicked();
    }

    public static final class ConfirmClicked implements ActivityDetailsIntent {
        public static final ActivityDetailsIntent.ConfirmClicked instance = new ActivityDetailsIntent.ConfirmClicked();
    }

    public static final class CategoryClicked implements ActivityDetailsIntent {
        public static final ActivityDetailsIntent.CategoryClicked instance = new ActivityDetailsIntent.CategoryClicked();
    }

    public static final class InvestedTimeClicked implements ActivityDetailsIntent {
        public static final ActivityDetailsIntent.InvestedTimeClicked instance = new ActivityDetailsIntent.InvestedTimeClicked();
    }

    public static final class IconSelected implements ActivityDetailsIntent {
        public final String icon;

        public IconSelected(String icon) {
            // Rejects a null icon, so hashCode can call icon.hashCode directly.
            Intrinsics.checkNotNullParameter(icon, "icon");
            this.icon = icon;
        }

        public final String getIcon() {
            return this.icon;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof IconSelected)) {
                return false;
            } else {
                IconSelected that = (IconSelected)other;
                return Intrinsics.areEqual(this.icon, that.icon);
            }
        }

        public int hashCode() {
            return this.icon.hashCode();
        }

        public String toString() {
            return "IconSelected(icon=" + this.icon + ')';
        }
    }

    public static final class QuadrantSelected implements ActivityDetailsIntent {
        public final QuadrantBean quadrant;

        public QuadrantSelected(QuadrantBean quadrant) {
            // The quadrant is always non-null, which hashCode relies on.
            Intrinsics.checkNotNullParameter(quadrant, "quadrant");
            this.quadrant = quadrant;
        }

        public final QuadrantBean getQuadrant() {
            return this.quadrant;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof QuadrantSelected)) {
                return false;
            } else {
                QuadrantSelected that = (QuadrantSelected)other;
                return Intrinsics.areEqual(this.quadrant, that.quadrant);
            }
        }

        public int hashCode() {
            return this.quadrant.hashCode();
        }

        public String toString() {
            return "QuadrantSelected(quadrant=" + this.quadrant + ')';
        }
    }

    public static final class CategorySelected implements ActivityDetailsIntent {
        public final CategoryBean category;

        public CategorySelected(CategoryBean category) {
            // The category is null-checked, so the selected category is always non-null.
            Intrinsics.checkNotNullParameter(category, "category");
            this.category = category;
        }

        public final CategoryBean getCategory() {
            return this.category;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CategorySelected)) {
                return false;
            } else {
                CategorySelected that = (CategorySelected)other;
                return Intrinsics.areEqual(this.category, that.category);
            }
        }

        public int hashCode() {
            return this.category.hashCode();
        }

        public String toString() {
            return "CategorySelected(category=" + this.category + ')';
        }
    }

    public static final class ActivityNameUpdated implements ActivityDetailsIntent {
        public final String activityName;

        public ActivityNameUpdated(String activityName) {
            // The edited name is always non-null, though it may be empty.
            Intrinsics.checkNotNullParameter(activityName, "activityName");
            this.activityName = activityName;
        }

        public final String getActivityName() {
            return this.activityName;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ActivityNameUpdated)) {
                return false;
            } else {
                ActivityNameUpdated that = (ActivityNameUpdated)other;
                return Intrinsics.areEqual(this.activityName, that.activityName);
            }
        }

        public int hashCode() {
            return this.activityName.hashCode();
        }

        public String toString() {
            return "ActivityNameUpdated(activityName=" + this.activityName + ')';
        }
    }
}
