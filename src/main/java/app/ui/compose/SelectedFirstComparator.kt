/*
 * Sorts member package groups so the group matching the view model's current account id comes
 * first.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.PendingViewModel

class SelectedFirstComparator(
    private val viewModel: PendingViewModel
) : Comparator<MemberPackageGroup> {

    /**
     * The operands are swapped, so false sorts before true and a match ranks earlier.
     */
    override fun compare(left: MemberPackageGroup, right: MemberPackageGroup): Int = compareValues(
        right.appAccountId == viewModel._appAccountId.value,
        left.appAccountId == viewModel._appAccountId.value
    )

}
