/*
 * Builds the Compose screen for the More section from a MoreViewModel. MoreView observes the view
 * model and sets a light status bar once. It then stacks, in one vertically scrolling column, a
 * header, a membership card, a list of button rows, association logos, a divider and the version
 * text. MembershipSection picks the member or non-member card by the runtime type of the
 * membership content, and both cards reuse MembershipButton for their action rows. Each Text gets
 * its own inline Helvetica Neue TextStyle, and the preview at the end feeds MoreView a view model
 * from GolfPreview's factory.
 */
package ca.renbedor.app.more

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.LightGrey
import ca.renbedor.app.common.compose.LilyGrey
import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.Thunderbird
import ca.renbedor.app.common.compose.WhiteSmoke
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.vmd.more.MoreViewModel
import ca.renbedor.app.vmd.more.subviewmodel.MoreHeaderViewModel
import ca.renbedor.app.vmd.more.subviewmodel.MoreMembershipContent

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dralanor.compose.utils.SpacerFill
import com.dralanor.compose.utils.SpacerHorizontal
import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContentWrapper
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

import ca.renbedor.app.common.compose.GolfPreview

@Composable
fun MoreView(moreViewModel: MoreViewModel) {
    // observeAsState turns the view model into Compose state, so any change it publishes
    // recomposes this function and re-reads the header, sections, logos and labels below.
    val viewModel by moreViewModel.observeAsState()

    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, the effect runs once when MoreView enters composition and not on later
    // recompositions; nothing here restores the previous status bar colour when the screen leaves.
    LaunchedEffect(Unit) {
        systemUiController.setStatusBarColor(Color.WhiteSmoke, darkIcons = true)
    }

    // Modifier order matters here. The background fills the whole viewport. The bottom padding
    // comes after verticalScroll, so it adds 120dp of empty space at the end of the scrolled
    // content instead of shrinking the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.WhiteSmoke)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 120.dp),
    ) {
        Header(viewModel.header)
        SpacerVertical(16.dp)
        MembershipSection(viewModel.membershipSection)
        // The item list is observed on its own, so changes to the list recompose this part even
        // when the parent view model emits nothing new; an empty list leaves only the column's
        // 16dp padding.
        val items by viewModel.items.observeAsState()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Rows follow list order with 16dp between them; forEach is not keyed, so Compose
            // matches rows to items by position.
            items.elements.forEach { item ->
                ButtonItem(item)
            }
        }
        // Logos wrap onto as many lines as the width needs, and every line, the last included,
        // starts at the left edge, with 10dp between lines.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            mainAxisAlignment = MainAxisAlignment.Start,
            crossAxisSpacing = 10.dp,
            lastLineMainAxisAlignment = MainAxisAlignment.Start,
        ) {
            viewModel.golfAssociationLogos.forEach {
                // Each logo is centred in a fixed 60dp square and scaled with FillHeight to a 48dp
                // height, so logos of different aspect ratios share one height.
                Box(
                    modifier = Modifier.size(60.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painterResource(it),
                        contentDescription = null,
                        contentScale = ContentScale.FillHeight,
                        modifier = Modifier.height(48.dp),
                    )
                }
            }
        }
        // Padding comes before height, so the 1dp height applies inside the padding. The divider
        // takes 25dp vertically: 12dp above, the 1dp line and 12dp below. It is also inset 24dp on
        // each side.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp)
                .height(1.dp),
            color = Color.LilyGrey,
        )
        // The plain label and the button below are both centred and use the same 12sp light grey
        // style, so the two read alike.
        SpacerVertical(8.dp)
        VMDText(
            viewModel = viewModel.versionLabel,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = TextStyle(
                color = Color.LightGrey,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = helveticaneue,
            )
        )
        // Shown instead of the label outside the store environment: the same text, in the same
        // style, which six taps turn into a settings reset.
        VMDButton(
            viewModel = viewModel.versionLabelButton,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
            // The lambda's parameter is the button's content, and its text is drawn in the same
            // style as the label above.
            Text(
                text = it.text,
                style = TextStyle(
                    color = Color.LightGrey,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue,
                )
            )
        }
    }
}

@Composable
private fun MembershipSection(content: MoreMembershipContent) {
    // Dispatches on the content's runtime type: Member gets the card with a renewal row and two
    // action rows, NotAMember gets the card with a description and one learn-more row.
    when (content) {
        is MoreMembershipContent.Member -> MemberContent(content)
        is MoreMembershipContent.NotAMember -> NotAMemberContent(content)
    }
}

@Composable
private fun MemberContent(member: MoreMembershipContent.Member) {
    // The first 16dp horizontal padding comes before clip and background, so it acts as a margin
    // around the rounded Thunderbird card; the last 16dp padding then insets the card's contents.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.Thunderbird)
            .padding(16.dp),
    ) {
        // Title and membership card id share one centred line, 8dp apart, in 14sp bold and 13sp
        // regular white.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = member.title,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                ),
            )
            SpacerHorizontal(8.dp)
            Text(
                text = member.membershipCardId,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue,
                ),
            )
            SpacerFill()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The renewal row is a button drawn as a darker rounded panel inside the card. Its
            // lambda receives the button's content, which supplies the date text and the optional
            // action text.
            VMDButton(
                viewModel = member.renewalButton,
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color.AlmostBlack),
            ) { model ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Label and date are joined with a single space; neither field is formatted
                    // here.
                    Text(
                        text = "${model.dateLabel} ${model.date}",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = helveticaneue,
                        ),
                    )
                    SpacerFill()
                    // A null action becomes an empty string, so the row keeps its layout and shows
                    // only the date text.
                    Text(
                        text = model.action.orEmpty(),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = helveticaneue,
                        ),
                    )
                }
            }
            // Both rows keep MembershipButton's defaults: 24% black laid over the card colour, and
            // 8dp end padding.
            MembershipButton(member.membershipCardButton)
            MembershipButton(member.membershipBenefitsButton)
        }
    }
}

/**
 * Draws a text-and-image button as a rounded row, with the text at the start and the image after a
 * SpacerFill. Colour and end padding can be overridden. With the defaults, the row has 16dp on the
 * start, top and bottom and 8dp at the end, so the image sits nearer the right edge than the text
 * does to the left.
 */
@Composable
private fun MembershipButton(
    model: VMDButtonViewModel<VMDTextImagePairContent>,
    backgroundColor: Color = Color.Black.copy(alpha = 0.24f),
    endPadding: Dp = 8.dp,
) {
    VMDButton(
        viewModel = model,
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(backgroundColor),
    ) { content ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = endPadding, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = content.text,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                ),
            )
            SpacerFill()
            // A null contentDescription marks the image as decorative for accessibility services,
            // so the text alone describes the row.
            Image(painterResource(content.image), contentDescription = null)
        }
    }
}

@Composable
private fun NotAMemberContent(member: MoreMembershipContent.NotAMember) {
    // Uses the same card shape, margin and colour as MemberContent, holding a title, a description
    // and one action row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.Thunderbird)
            .padding(16.dp),
    ) {
        Text(
            text = member.title,
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = helveticaneue,
            ),
        )
        SpacerVertical(6.dp)
        Text(
            text = member.description,
            style = TextStyle(
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = helveticaneue,
            ),
        )
        SpacerVertical(16.dp)
        // Overrides both defaults: an opaque AlmostBlack background and 16dp end padding, so this
        // row is padded evenly on all four sides, like the member card's renewal row.
        MembershipButton(
            model = member.learnMoreButton,
            backgroundColor = Color.AlmostBlack,
            endPadding = 16.dp,
        )
    }
}

@Composable
private fun Header(model: MoreHeaderViewModel) {
    // The two padding calls add up: 16dp at the start and end, plus 16dp on top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The two title lines stack at the row's top edge, both 32sp bold; the first is in
        // AlmostBlack and the second in Thunderbird.
        Column {
            VMDText(
                viewModel = model.titleLine1,
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                ),
            )
            VMDText(
                viewModel = model.titleLine2,
                style = TextStyle(
                    color = Color.Thunderbird,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                ),
            )
        }
        SpacerFill()
        // align(Bottom) overrides the row's Top alignment for this column only. The sponsor block
        // therefore rests 8dp above the header's bottom while the titles stay at the top, with
        // label and logo 4dp apart.
        Column(
            modifier = Modifier
                .align(Alignment.Bottom)
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            VMDText(
                viewModel = model.sponsorLabel,
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = helveticaneue,
                ),
            )
            VMDImage(
                viewModel = model.sponsorLogo,
            )
        }
    }
}

@Composable
private fun ButtonItem(item: VMDIdentifiableContentWrapper<VMDButtonViewModel<VMDTextImagePairContent>>) {
    // A full-width white card; clip comes before background, so the white fill follows the 15dp
    // rounded corners.
    VMDButton(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White),
        viewModel = item.content,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Text and image are read from item.content.content, the content of the wrapped button
            // view model, and not from the lambda's parameter.
            Text(
                text = item.content.content.text,
                style = TextStyle(
                    color = Color.AlmostBlack,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = helveticaneue,
                ),
            )
            SpacerFill()
            // ColorFilter.tint draws the icon in Thunderbird while keeping its alpha, whatever
            // colours the source image uses.
            Image(
                painterResource(item.content.content.image),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.Thunderbird)
            )
        }
    }
}

@Composable
@Preview
private fun MoreViewPreview() {
    GolfPreview {
        // remember keeps the view model made by createMore across recompositions of the preview,
        // and since the state is never reassigned, the preview keeps that same instance.
        val viewModel by remember { mutableStateOf(it.createMore()) }
        MoreView(viewModel)
    }
}
