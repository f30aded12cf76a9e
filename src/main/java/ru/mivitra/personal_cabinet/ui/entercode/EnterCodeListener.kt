package ru.mivitra.personal_cabinet.ui.entercode

/**
 * Implemented by the target fragment; receives the joined four-field code.
 */
interface EnterCodeListener {

    /**
     * Вызывается при получении ответа на диалоговом окне.
     *
     * @param requestCode uid запроса; позволяет идентифицировать вызываемый диалог.
     * @param enteredCode ответ пользователя; строка, составленная из содержимого четырёх полей ввода.
     *
     */
    fun onEnterCode(requestCode: Int, enteredCode: String)

}
