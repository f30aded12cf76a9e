/*
 * Handles results from the Paykar main-screen request and, on success, uses up one pending
 * navigation target kept in mainServiceViewModel. That target is either a featured category id or
 * a pair of section and child ids. A pending featured category id takes precedence over a section
 * id. Each target is cleared before the lookup, so it is handled at most once. On error, the
 * collector shows a logout action dialog, but only while the fragment still has a view, and it
 * ignores every other state.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class MainResultCollector(
    private val fragment: PaykarFragment
) : FlowCollector<Resource<DataResponse<PaykarMainResponseModel>>> {
    override suspend fun emit(value: Resource<DataResponse<PaykarMainResponseModel>>) {
        when (value) {
            is Resource.Success -> {
                val featuredCategoryId = fragment.mainServiceViewModel.productsFeaturedCategoryId
                val sectionId = fragment.mainServiceViewModel.productsSectionId
                Log.e("TAG", "observers: sectionId = ${sectionId}")
                if (featuredCategoryId != null) {
                    // The target is cleared before the search, so a later emission will not try it
                    // again even if nothing matched.
                    fragment.mainServiceViewModel.productsFeaturedCategoryId = null
                    val category = withContext(Dispatchers.IO) {
                        value.data?.data?.featured_categories?.firstOrNull {
                            it.id == featuredCategoryId.toIntOrNull()
                        }
                    } ?: return
                    val catalogModel = category.toProductCatalogModel(
                        fragment.productCatalogCallback()
                    )
                    fragment.navigateToCatalogFragment(catalogModel)
                    return
                }

                // This branch runs only when no featured category id was pending.
                if (sectionId != null) {
                    fragment.mainServiceViewModel.productsSectionId = null
                    withContext(Dispatchers.IO) {
                        val section = value.data?.data?.sections?.firstOrNull {
                            // The first value selects the section and the second selects the child
                            // inside it; for example, the pair ("3","7") opens child 7 of section
                            // 3.
                            it.section_id == sectionId.first.toIntOrNull()
                        }?.child?.firstOrNull {
                            it.id == sectionId.second.toIntOrNull()
                        }
                        section
                    }?.let {
                        fragment.navigateToCatalogFragment(null, it.id, it.name)
                        return
                    }
                }
            }

            is Resource.Error -> {
                // The check stops a dialog from being shown on a fragment whose view is already
                // gone.
                if (fragment.view == null) return
                value.data?.let {
                    fragment.logoutActionDialog(it.errorMessage).show()
                }
            }

            else -> {}
        }
    }
}
