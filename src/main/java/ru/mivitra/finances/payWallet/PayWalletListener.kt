package ru.mivitra.finances.payWallet

/**
 * onSuccessPayWallet receives the request code of the completed transfer.
 */
@Deprecated("Возможно уже не нужен, использовался для информирования GeneralFragment об успешном переводе из PayWalletFragment")
interface PayWalletListener {

    /**
     * Вызываем при успешном выполнении операции перемещения средств. Родительской вьюшке для
     * информации об обновлении балансов
     */
    fun onSuccessPayWallet(requestCode: Int)


}
