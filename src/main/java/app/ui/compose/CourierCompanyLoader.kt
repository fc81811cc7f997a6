/*
 * Reads the DAO's courier-company list and stores it in the view model's packages state on each
 * call.
 */
package app.ui.compose

import com.qualevio.pickuppartnerandroid.ui.tab.PickedViewModel

// 加载快递公司列表
class CourierCompanyLoader(private val viewModel: PickedViewModel) {
    suspend operator fun invoke() {
        val companies = viewModel.packageDao.getAllCourierCompanies()
        viewModel.packagesState.value = companies
    }
}
