package ca.renbedor.app.agreement

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.extension.toAnnotatedString
import ca.renbedor.app.vmd.common.AnnotatedStringContent

// Content of the agreement screen buttons: the button's text in light grey
internal val userAgreementButtonText: @Composable BoxScope.(AnnotatedStringContent) -> Unit = { content ->
	Text(
		text = content.toAnnotatedString(),
		modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
		style = TextStyle(
			color = Color.LightGrey,
			fontSize = 12.sp,
			fontWeight = FontWeight.Medium,
			fontFamily = helveticaneue,
		),
	)
}
