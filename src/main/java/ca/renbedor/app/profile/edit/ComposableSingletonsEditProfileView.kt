/*
 * Holds two composable lambdas for the profile editing screen. The first switches on the
 * EditProfileImageContent variant. An Image stacks the remote image, the image at the local path
 * and a translucent corner badge carrying the edit icon. A Placeholder shows an icon above a
 * caption, both centred. The second builds the edit profile model from a preview factory and
 * renders EditProfileView with it.
 */
package ca.renbedor.app.profile.edit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.renbedor.app.common.compose.AlmostBlack
import ca.renbedor.app.common.compose.helveticaneue
import ca.renbedor.app.vmd.preview.VMDViewModelFactoryPreview
import ca.renbedor.app.vmd.profile.edit.EditProfileImageContent

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.dralanor.compose.utils.SpacerVertical
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

// Content of the profile image button: either the picked/remote image with an edit badge, or a placeholder
@JvmField
internal val lambda1: @Composable BoxScope.(EditProfileImageContent) -> Unit = { content ->
  when (content) {
    is EditProfileImageContent.Image -> Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart) {
        // The remote image is drawn first, so when a local path is also set the local image covers
        // it; a null on either side simply skips that layer.
        content.imageRemote?.also {
          VMDImage(it,
              modifier = Modifier.fillMaxSize(),
              contentScale = ContentScale.Crop)
        }

        // Inside run, this is the local path value, passed to Coil as the request data; the layer
        // stays empty until the asynchronous load completes.
        content.imageLocalPath?.run {
          Image(painter = rememberAsyncImagePainter(model = ImageRequest.Builder(
              context = LocalContext.current).data(data = this).build()), contentDescription = null,
              modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        // The 32dp badge sits in the top-end corner with only its top-end and bottom-start corners
        // rounded by 8dp, and AlmostBlack at half alpha lets the image show through.
        Box(modifier =
            Modifier.size(32.dp).align(Alignment.TopEnd).clip(RoundedCornerShape(
            topStart = 0.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 8.dp)).background(
            Color.AlmostBlack.copy(alpha = 0.5f)), contentAlignment = Alignment.TopStart) {
            // Centring a 14dp icon in the 32dp badge leaves 9dp on each side; the white tint keeps
            // it visible on the dark backdrop.
            Image(painter = painterResource(content.editIcon),
                contentDescription = null, modifier = Modifier.size(14.dp).align(Alignment.Center),
                colorFilter = ColorFilter.tint(color = Color.White))
        }
    }
    is EditProfileImageContent.Placeholder -> Column(modifier =
        Modifier.align(Alignment.Center).padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment =
            Alignment.CenterHorizontally) {
            // Both images pass a null contentDescription, so accessibility services skip them.
            Image(painter = painterResource(content.icon), contentDescription =
                null)
            SpacerVertical(8.dp)
            // Text is centred inside the column, whose 4dp horizontal padding keeps wrapped lines
            // off the edges.
            Text(text = content.text, textAlign = TextAlign.Center,
                style = TextStyle(color = Color.Black, fontSize = 11.sp,
                fontWeight = FontWeight.Bold, fontFamily = helveticaneue))
    }
  }
}

/**
 * The preview factory supplies the edit profile model that EditProfileView renders.
 */
@JvmField
internal val lambda2: @Composable (VMDViewModelFactoryPreview) -> Unit = { factory ->
  EditProfileView(factory.createEditProfile())
}
