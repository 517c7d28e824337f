/*
 * Draws the competition home header: a gradient band with a back button, logo and date, and a
 * rounded card over the band's lower part holding two equal-width buttons split by a thin divider.
 * CompetitionHomeHeaderView reads every value from the header view model and passes its left and
 * right button models to CompetitionHomeHeaderButton. That function renders each button's optional
 * image and text and dims the button when it is disabled. No state is kept here; everything shown
 * comes from the view models.
 */
package ca.renbedor.app.competition.home

import androidx.compose.material.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.backgroundHeaderGradient
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.vmd.common.VMDTextImageDescriptorPairContent
import ca.renbedor.app.vmd.competition.home.subviewmodels.CompetitionHomeHeaderViewModel

import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

@Composable
fun CompetitionHomeHeaderView(headerViewModel : CompetitionHomeHeaderViewModel) {
    // Box draws its children in order, so the Surface declared after the gradient band paints on
    // top of it.
    Box(contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .height(statusBarPadding() + 126.dp)
                .fillMaxWidth()
                .backgroundHeaderGradient()
                .statusBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.TopStart),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                VMDButton(
                    headerViewModel.backButton, modifier = Modifier.padding(16.dp)
                ) {
                    // The back button's content is cast to VMDImageContent, so any other content
                    // type throws a ClassCastException during composition.
                    LocalImage(
                        (headerViewModel.backButton.content as VMDImageContent).image
                    )
                }
                VMDImage(
                    headerViewModel.logo, modifier = Modifier.height(40.dp),
                    contentScale = ContentScale.Inside
                )
                // weight(1f) gives the date all the width left after the back button and logo, and
                // TextAlign.End pins it to the right, 14dp from the edge.
                VMDText(
                    headerViewModel.date,
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .weight(1f),
                    color = GolfTheme.colors.accentText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                    textAlign = TextAlign.End,
                )

            }
        }
        // With a 60dp top offset below the status bar and 76dp buttons inside, the card spans 60dp
        // to 136dp of the band's 126dp. It overlaps the band's lower 66dp and extends 10dp past
        // it.
        Surface(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .align(alignment = Alignment.TopCenter)
                .padding(start = 16.dp, top = 60.dp, end = 16.dp)
                .statusBarsPadding(),
            shape = RoundedCornerShape(16.dp),
            color = GolfTheme.colors.accent,
            elevation = 8.dp
        ) {
            Row(
                verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
            ) {
                // Both buttons take weight 1f, so they share the card width equally after the 1dp
                // divider.
                CompetitionHomeHeaderButton(
                    modifier = Modifier.weight(1f), buttonViewModel = headerViewModel.leftButton
                )
                // The 42dp divider is centred in the 76dp row, leaving 17dp above and below it.
                Divider(
                    modifier = Modifier
                        .height(42.dp)
                        .align(Alignment.CenterVertically)
                        .width(1.dp),
                    color = Color.White.copy(alpha = 0.16f)
                )
                CompetitionHomeHeaderButton(
                    modifier = Modifier.weight(1f),
                    buttonViewModel = headerViewModel.rightButton
                )
            }
        }
    }
}

@Composable
fun CompetitionHomeHeaderButton(modifier: Modifier, buttonViewModel: VMDButtonViewModel<VMDTextImageDescriptorPairContent>) {
    // A disabled button is drawn at half opacity, while an enabled one gets an empty Modifier and
    // stays unchanged. A null image or null text is skipped, so a button can show either part
    // alone.
    VMDButton(buttonViewModel, modifier = modifier.height(76.dp).then(if(!buttonViewModel.isEnabled)  Modifier.alpha(0.5f) else Modifier)) { content ->
        content.image?.let { VMDImage(image = it) }
        content.text?.let { Text(text = it, style = GolfTheme.typography.textMonoSpaceBold10) }
    }
}
