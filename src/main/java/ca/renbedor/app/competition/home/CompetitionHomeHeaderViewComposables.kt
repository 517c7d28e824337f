/*
 * Builds the competition home header content, a column that stacks a small icon above a bold white
 * caption. Both the icon and the caption come from one text-and-image view model.
 */
package ca.renbedor.app.competition.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.vmd.common.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

/**
 * Declared on BoxScope but lays out through a Column, so the align call below resolves to the
 * Column's horizontal alignment.
 */
internal val homeHeaderContent: @Composable BoxScope.(VMDTextImageDescriptorPairContent) -> Unit = { vm ->
    Column (
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // Padding comes before size, so the 8 dp gap sits outside the 24 dp icon box, making the
        // slot 32 dp tall; FillHeight scales the image to 24 dp.
        VMDImage(
            vm.image,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 8.dp)
                .size(24.dp),
            contentScale = ContentScale.FillHeight
        )
        // Gets no alignment, so it keeps the Column default, start, while the icon above is
        // centred.
        Text(
            text = vm.text,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = helveticaneue
        )
    }
}
