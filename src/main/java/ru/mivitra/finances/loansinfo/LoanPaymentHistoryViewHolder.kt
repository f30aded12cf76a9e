package ru.mivitra.finances.loansinfo

import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import ru.mivitra.finances.R
import ru.mivitra.finances.common.hideViewIfNotYet
import ru.mivitra.finances.common.showViewIfNotYet
import ru.mivitra.finances.databinding.FinLoansInfoListItemPaymentHistoryBinding
import ru.mivitra.finances.domain.loansinfo.LoanPaymentHistoryItem
import ru.mivitra.finances.domain.loansinfo.LoansInfoItem

/**
 * Контроллер отображения истории платежей по услуге,
 * который привязывается к LinearLayoutCompat и добавляет в него (обычно сворачивает-разворачивает
 * на основе реакции на клик по чему-либо) элементы с историей платежей
 *
 * @property viewGroup ViewGroup, в который будет добавляться/удаляться отображение данных истории платежей по конкретной услуге
 * @property viewHolderSettings настройки для LoansInfoItemViewHolder
 * @property getAvailableWidthForViewGroup функция, которая возвращает доступную ширину для viewGroup
 */
class LoanPaymentHistoryViewHolder(
    private val viewGroup: LinearLayoutCompat,
    private val viewHolderSettings: LoansInfoItemViewHolderSettings,
    private val getAvailableWidthForViewGroup: () -> Int
) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(viewGroup.context)

    private val loanPaymentHistoryItemBinder: LoanPaymentHistoryItemBinder = viewHolderSettings.loanPaymentHistoryItemBinder
    /**
     * This map is shared through the settings and keyed by loan item id, so expanded state
     * outlives recycling. Only expanded ids are stored.
     */
    private val showingStatuses: MutableMap<String, Boolean> = viewHolderSettings.loanPaymentHistoryShowingStatuses

    private var loansInfoItemId: String? = null
    private var items: List<LoanPaymentHistoryItem>? = null
    private var currency: String? = null

    /**
     * Данные viewGroup уже проинициализированы в виде View (все вью добавлены),
     * но еще не настроены, init() запускает настройку
     */
    private var isInitialized = false
    private var isExpanded = false

    fun bindTo(loansInfoItem: LoansInfoItem) {
        loansInfoItemId = loansInfoItem.id
        items = loansInfoItem.loanPaymentHistory
        currency = loansInfoItem.loan.currency

        // Only restores expansion. switchShowingStatus changes just the map, so the views follow
        // on the next bindTo.
        if (isShowingStatus()) {
            // Отобразить список
            switchShowing()
        }
    }

    /**
     * Returns the holder to a blank, collapsed, uninitialized state for reuse. The shared status
     * map is deliberately left untouched.
     */
    fun onViewRecycled() {
        hide()
        clearContainer()

        loansInfoItemId = null
        items = null
        currency = null

        isInitialized = false
        isExpanded = false
    }

    fun switchShowingStatus() {
        if (isShowingStatus()) removeShowingStatus() else setShowingStatus()
    }

    /**
     * Initlalize if not, show or hide
     */
    private fun switchShowing() {
        // Rows are built lazily on first expansion. Views left in the group are removed first, so
        // rows are never duplicated.
        if (!isInitialized) {
            clearContainer()
            init()
            isInitialized = true
        }

        // isExpanded is false after recycling, so a restored item expands here.
        if (isExpanded) collapse() else expand()
    }

    private fun init() {
        val loansPayments = items ?: return
        val currencyFinal = currency ?: return
        // An empty history shows a single placeholder instead of rows.
        if (loansPayments.isEmpty()) {
            // Пока нет операций. Отображаем больше информации!
            viewGroup.addView(newItemsIsEmptyView())
        } else {
            loansPayments.forEach { item ->
                val binding = newItemBinding()
                loanPaymentHistoryItemBinder.bindItem(binding, item, currencyFinal)
                viewGroup.addView(binding.root)
            }
        }
    }

    /**
     * Inflated with viewGroup for its layout params but not attached; init attaches it with
     * addView.
     */
    private fun newItemsIsEmptyView() = layoutInflater.inflate(
        R.layout.fin_loans_info_list_item_payment_history_is_empty, viewGroup, false
    )

    private fun newItemBinding(): FinLoansInfoListItemPaymentHistoryBinding =
        FinLoansInfoListItemPaymentHistoryBinding.inflate(layoutInflater, viewGroup, false)

    private fun clearContainer() {
        viewGroup.removeAllViews()
    }

    private fun expand() {
        show()
        isExpanded = true
        // Both expanding and collapsing write the shared map, keeping it matched to what is shown.
        setShowingStatus()
    }

    private fun collapse() {
        hide()
        isExpanded = false
        removeShowingStatus()
    }

    private fun show() {
        viewGroup.showViewIfNotYet()
    }

    private fun hide() {
        viewGroup.hideViewIfNotYet()
    }

    /**
     * No bound id or no entry both mean collapsed.
     */
    private fun isShowingStatus(): Boolean = showingStatuses[loansInfoItemId] ?: false
    private fun setShowingStatus() {
        val loansInfoItemIdFinal = loansInfoItemId ?: return
        showingStatuses[loansInfoItemIdFinal] = true
    }
    private fun removeShowingStatus() {
        // Removing the entry instead of storing false keeps the map limited to expanded items.
        showingStatuses.remove(loansInfoItemId)
    }
}
