/*
 * Draws the membership-benefits screen from one MembershipBenefitsViewModel. The screen has a
 * faded background image, a scrollable column with the header, description and benefit rows, and a
 * footer with the join button pinned to the bottom. The root composable observes the view model
 * and passes the observed model to private composables, each of which draws one part. The footer's
 * measured height is stored in footerHeight, which sets the scroll column's bottom padding. The
 * system back gesture runs the close button's action.
 */
package ca.renbedor.app.membershipBenefits

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.GolfPreview
import ca.renbedor.app.common.compose.LocalTypography
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.common.compose.LightRed
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.vmd.membershipbenefits.MembershipBenefitsViewModel

import com.dralanor.compose.utils.RoundedCornerShapeTop
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
fun MembershipBenefitsView(membershipBenefitsViewModel: MembershipBenefitsViewModel) {
    // Reading this delegated State during composition subscribes the screen, so a new model value
    // recomposes every part below with the same snapshot.
    val rememberedModel by membershipBenefitsViewModel.observeAsState()
    // Captured here because the onSizeChanged lambda below is not composable and cannot read
    // LocalDensity itself; it needs the density to turn pixels into dp.
    val density = LocalDensity.current
    // 92.dp is only the padding for the first frame. Once the footer is measured, this is
    // overwritten, which recomposes the column with the real height.
    var footerHeight by remember { mutableStateOf(92.dp) }

    // Box children are stacked in call order, so the background image is drawn lowest, the content
    // column next and the footer last, on top. BottomCenter puts the footer box at the bottom
    // edge.
    Box(
        contentAlignment = Alignment.BottomCenter,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .navigationBarsPadding(),
    ) {
        BackgroundImage(rememberedModel)

        Column(modifier = Modifier.fillMaxSize()) {
            // The bottom padding, set to the measured Footer height, keeps the last benefit row
            // scrollable clear of the Footer, which is drawn on top of this column at the bottom
            // of the Box.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp)
                    .padding(bottom = footerHeight) // Footer Spacing
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
            ) {
                Header(rememberedModel)
                Description(rememberedModel)
                Benefits(rememberedModel)
            }

            SpacerFill()
        }

        // onSizeChanged reports whole pixels. For example, a footer 276 px tall at density 3.0
        // becomes 92.dp. The footer's own 28.dp top and bottom padding adds 56.dp of that height
        // before the button is counted.
        Box(modifier = Modifier.onSizeChanged { footerHeight = with(density) { it.height.toDp() } }) {
            Footer(rememberedModel)
        }
    }

    // Intercepts the system back press so it calls the close button's actionBlock and behaves like
    // a tap on the close button.
    BackHandler {
        rememberedModel.closeButton.actionBlock()
    }
}

@Composable
private fun Header(model: MembershipBenefitsViewModel) {
    // A Box rather than a Column lets the close button sit over the top-end corner of the titles
    // instead of taking a row of its own.
    Box {
        Column {
            VMDText(model.smallTitle, modifier = Modifier.padding(top = 12.dp, bottom = 8.dp), color = Color.Thunderbird, style = LocalTypography.current.header8)
            VMDText(
                model.mainTitle,
                modifier = Modifier.padding(bottom = 24.dp),
                color = Color.AlmostBlack,
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                ),
            )
        }
        // Modifier order matters here. The 12.dp padding applies first, so the shadow and circle
        // start below it. The shadow is applied before clip, so it is drawn outside the circular
        // clip rather than cut off.
        VMDButton(
            model.closeButton,
            modifier = Modifier
                .padding(top = 12.dp)
                .shadow(elevation = 8.dp, shape = CircleShape)
                .clip(CircleShape)
                .size(40.dp)
                .background(Color.White)
                .align(Alignment.TopEnd),
        ) { content ->
            Image(painter = painterResource(content.image), contentDescription = null)
        }
    }
}

@Composable
private fun Description(model: MembershipBenefitsViewModel) {
    VMDText(model.description, modifier = Modifier.padding(bottom = 24.dp), color = Color.AlmostBlack, style = LocalTypography.current.subtitle)
}

@Composable
private fun Benefits(model: MembershipBenefitsViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Rows appear in the order of model.benefits, spaced 16.dp apart. An empty list leaves an
        // empty column and no gap.
        for (benefit in model.benefits) {
            BenefitRow(benefit)
        }
    }
}

@Composable
private fun BenefitRow(content: VMDTextImagePairContent) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 9.dp padding is applied after the 36.dp size and the circle background, so the icon
        // is drawn in the inner 18.dp and the red circle shows around it.
        Image(
            painter = painterResource(content.image),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .background(color = Color.LightRed, shape = CircleShape)
                .padding(9.dp),
        )
        Text(content.text, color = Color.AlmostBlack, style = LocalTypography.current.header7)
    }
}

@Composable
private fun Footer(model: MembershipBenefitsViewModel) {
    Box(modifier = Modifier
        .clip(RoundedCornerShapeTop(15.dp))
        .background(Color.White)
        .padding(horizontal = 24.dp, vertical = 28.dp)
    ) {
        // The same MembershipButton takes the colour and end padding as parameters; here the end
        // padding equals the 16.dp start padding.
        MembershipButton(model.joinNowButton, color = Color.Thunderbird, endPadding = 16.dp)
    }
}

@Composable
private fun MembershipButton(
    model: VMDButtonViewModel<VMDTextImagePairContent>,
    color: Color,
    endPadding: Dp,
) {
    // The button's content lambda receives the button's text-and-image content. The text is drawn
    // first and the image after it, in one full-width row with 16.dp padding on three sides and
    // the caller's endPadding on the end.
    VMDButton(model, modifier = Modifier
        .clip(RoundedCornerShape(15.dp))
        .background(color)
    ) { content ->
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = endPadding, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(content.text, color = Color.White, style = LocalTypography.current.header5)
            SpacerFill()
            Image(painter = painterResource(content.image), contentDescription = null)
        }
    }
}

@Composable
private fun BackgroundImage(model: MembershipBenefitsViewModel) {
    Box {
        VMDImage(model.backgroundImage, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)

        // matchParentSize sizes this overlay to the image without changing the Box's size. The
        // gradient runs from opaque white at the top to transparent at the bottom, fading the
        // image into the white screen.
        Box(modifier = Modifier.matchParentSize().background(brush = Brush.verticalGradient(listOf(Color.White, Color.White.copy(alpha = 0f)))))
    }
}

@Composable
private fun PreviewMembershipBenefitsView() {
    GolfPreview {
        // Renders the full screen with the view model that the createMembershipBenefits call on
        // GolfPreview's lambda parameter returns.
        MembershipBenefitsView(it.createMembershipBenefits())
    }
}
