/*
 * Orders package lists and statistics lists, with kind choosing the key. Kinds 0 and 1 compare
 * packages ascending by parsed creation time, and kinds 2 and 3 compare them ascending by parsed
 * pickup time. Kind 4 compares courier statistics and kind 5 address statistics by total, and any
 * other kind compares day statistics by count, largest first in each case.
 */
package app.ui.compose;

import androidx.lifecycle.ViewModel;

import com.qualevio.pickuppartnerandroid.data.local.PackageEntity;
import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel;
import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel;

import java.util.Comparator;
import java.util.Date;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    /**
     * kind must match the element type being sorted: packages for 0 to 3, CourierStat for 4,
     * AddressStat for 5, and DayStat for any other value; otherwise compare throws
     * ClassCastException.
     */
    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                String createdTime = ((PackageEntity) o).getCreatedTime();
                // compareValues orders null before any non-null value, so if parseDate returns
                // null for a time, that package sorts first.
                return ComparisonsKt.compareValues(PendingViewModel.parseDate(createdTime), PendingViewModel.parseDate(((PackageEntity) o1).getCreatedTime()));
            }
            case 1: {
                String createdTime = ((PackageEntity) o).getCreatedTime();
                return ComparisonsKt.compareValues(PendingViewModel.parseDate(createdTime), PendingViewModel.parseDate(((PackageEntity) o1).getCreatedTime()));
            }
            case 2: {
                // Picked packages sort by pickup time, falling back to creation time
                PackageEntity packageEntity = (PackageEntity) o;
                String pickedUpTime = packageEntity.getPickedUpTime();
                // Example: a package with pickedUpTime null and a creation time set is ranked by
                // its creation time, alongside packages ranked by their pickup time.
                String time = pickedUpTime == null ? packageEntity.getCreatedTime() : pickedUpTime;
                Date dateParseDate = PickedViewModel.parseDate(time);
                PackageEntity packageEntity2 = (PackageEntity) o1;
                String pickedUpTime2 = packageEntity2.getPickedUpTime();
                return ComparisonsKt.compareValues(dateParseDate, PickedViewModel.parseDate(pickedUpTime2 == null ? packageEntity2.getCreatedTime() : pickedUpTime2));
            }
            case 3: {
                PackageEntity packageEntity = (PackageEntity) o;
                String pickedUpTime = packageEntity.getPickedUpTime();
                String time = pickedUpTime == null ? packageEntity.getCreatedTime() : pickedUpTime;
                Date dateParseDate = PickedViewModel.parseDate(time);
                PackageEntity packageEntity2 = (PackageEntity) o1;
                String pickedUpTime2 = packageEntity2.getPickedUpTime();
                return ComparisonsKt.compareValues(dateParseDate, PickedViewModel.parseDate(pickedUpTime2 == null ? packageEntity2.getCreatedTime() : pickedUpTime2));
            }
            // The remaining kinds sort in descending order
            case 4:
                // The arguments are passed o1 first: with a total of 5 for o and 9 for o1, the
                // result is positive, so the larger total sorts first.
                return ComparisonsKt.compareValues(((CourierStat) o1).getTotal(), ((CourierStat) o).getTotal());
            case 5:
                return ComparisonsKt.compareValues(((AddressStat) o1).getTotal(), ((AddressStat) o).getTotal());
            default:
                return ComparisonsKt.compareValues(((DayStat) o1).getCount(), ((DayStat) o).getCount());
        }
    }

    /**
     * The view model is not stored; only kind affects the ordering.
     */
    public SortComparator(ViewModel viewModel, int i) {
        this(i);
    }
}
