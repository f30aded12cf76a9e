/*
 * Draws one row of the required-documents list: an attach icon, a label and a trailing control
 * chosen by whether the field was added. The label shows the chosen item's file name, or the field
 * placeholder when there is no item. Fields not yet added get a secondary-colour label and an
 * expand arrow. Added fields get the normal text colour and an icon button that runs
 * OpenFieldAction with the field, the fragment and the shared fields state.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs.IdentificationDocField
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.model.RequiredDocModel

internal class PassportAddRequiredDocsFragmentScreenRowContent(
    private val item: RequiredDocModel?,
    private val mField: IdentificationDocField,
    private val isFieldAdded: Boolean,
    private val fragment: PassportAddRequiredDocsFragment,
    private val fieldsState: State<Map<String, RequiredDocModel>>) {
  @Composable
  operator fun invoke(columnScope: ColumnScope) {
    Row(
      modifier = Modifier.fillMaxSize().padding(start = 16.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Image(painter = painterResource(id = R.drawable.ic_attach_file), contentDescription = null)

      // A null item, or an item with a null file name, shows the placeholder instead.
      val text = item?.fileName ?: mField.placeholder
      val fontFamily = robotoRegular
      val fontSize = 16.sp
      val color = colorResource(id = if (isFieldAdded) R.color.text_color else R.color.n_label_color_secondary)
      // Weight 1 gives the label all width left after the icons, which pushes the trailing arrow
      // or button to the row's end.
      Text(text = text, modifier = Modifier.weight(1.0f).padding(horizontal = 8.dp),
        color = color, fontSize = fontSize, fontFamily = fontFamily)
      // Пока поле не добавлено, показываем стрелку; после добавления — кнопку действия над полем
      if (!isFieldAdded) {
        Image(painter = painterResource(id = R.drawable.icon_expand_arrow), contentDescription = null)
        HorizontalSpacer()
      } else {
        // A new OpenFieldAction is built on every recomposition, and fieldsState is only passed on
        // to it, not read here.
        IconButton(onClick = OpenFieldAction(mField, fragment, fieldsState),
          content = PassportAddRequiredDocsFragmentSingletons.iconButtonContent)
      }
    }
  }
}
