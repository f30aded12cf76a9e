/*
 * Shows user accounts as rounded cards with an avatar, name, masked phone and account-type icon,
 * and sends every tap and swipe to the single OnClickListener passed in. Assigning list rebinds
 * all rows. Each ViewHolder.bind cancels the previous row's avatar load before it starts a new
 * one, so a late image from the old account can't land in a recycled row. An avatar comes from
 * realAvatarUrl, from a JPEG saved in app-private storage, or from the default icon.
 * SwipeToDeleteCallback, attached through an ItemTouchHelper, allows only left swipes, draws a
 * background and a log-out label in the space the row uncovers, and reports the swiped account
 * with its position.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.accounts

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf
import com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import java.io.File

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.RvItemUserAccountBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Account
import ru.torronor.torronor.megafon.utills.listener.OnClickListener

class AccountsAdapter(val listener: OnClickListener<Account>): RecyclerView.Adapter<AccountsAdapter.ViewHolder>() {

    companion object {

        /**
         * System display metrics are shared by all holders and used only to turn the 10 dp corner
         * radius into pixels.
         */
        private val displayMetrics = Resources.getSystem().displayMetrics

        /**
         * These tags go as the second argument of genericClick, so the one listener can tell photo
         * taps, loaded photos and swipes apart.
         */
        const val CHANGE_PHOTO = "change_photo"
        const val SAVE_PHOTO_TAG = "save_photo_tag"
        const val ON_ITEM_SWIPED_TAG = "on_item_swiped_tag"
    }

    /**
     * Every assignment calls notifyDataSetChanged with no diffing, so unchanged rows also rebind
     * and reload their avatars.
     */
    var list = listOf<Account>()
        set(value) {
            field = value.also {
                Log.e("TAG", "AccountsAdapter list = $it ")
            }
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_user_account, parent, false))
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {

        /**
         * Created on first use, and only needed to reach the private "Images" directory when no
         * remote avatar URL exists.
         */
        private val wrapper by lazy { ContextWrapper(itemView.context) }

        val binding = RvItemUserAccountBinding.bind(itemView)

        /**
         * Holds the pending remote-avatar request so the next bind can cancel it, and is null
         * whenever the row shows a local file or the default icon.
         */
        private var avatarTarget: CustomTarget<Drawable>? = null

        fun bind(account: Account) {
            // Both clears are needed: remote loads run through avatarTarget, while local-file
            // loads go straight into userImage, and either kind may still be pending from the
            // previous bind.
            Glide.with(itemView).clear(avatarTarget)
            Glide.with(itemView).clear(binding.userImage)
            avatarTarget = null
            with(binding) {

                // All four corners get the same 10 dp radius, so the tinted card background has
                // uniform rounded corners.
                val shapeAppearance = ShapeAppearanceModel()
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, displayMetrics.dpToPx(10).toFloat())
                    .setBottomLeftCorner(CornerFamily.ROUNDED, displayMetrics.dpToPx(10).toFloat())
                    .setTopRightCorner(CornerFamily.ROUNDED, displayMetrics.dpToPx(10).toFloat())
                    .setBottomRightCorner(CornerFamily.ROUNDED, displayMetrics.dpToPx(10).toFloat())
                    .build()

                val shapeDrawable = MaterialShapeDrawable(shapeAppearance)
                shapeDrawable.setTint(ContextCompat.getColor(itemView.context, R.color.bg_accounts_item))
                itemView.background = shapeDrawable

                // INVISIBLE rather than GONE keeps the check mark's space, so rows for current and
                // other accounts line up the same way.
                imgCheck.visibility = if (account.current) View.VISIBLE else View.INVISIBLE
                // The add-photo hint appears only on the current account when it has no avatar:
                // current=true with no avatar gives VISIBLE, and every other combination gives
                // GONE.
                addUserImage.visibility = if (!account.current || account.isUserHaveAvatar()) View.GONE else View.VISIBLE

                userFullName.text = account.userName
                accountTypeImage.setImageResource(if (account.isHomeInternetAccount()) R.drawable.ic_home_internet else R.drawable.ic_sim_card)
                // A non-null realAvatarUrl always means a remote source, or the default icon if
                // isUserHaveAvatar is false, and the local file is never checked in that case.
                if (account.realAvatarUrl != null) {
                    if (account.isUserHaveAvatar()) {
                        // Memory and disk caches are both skipped, so every bind fetches the image
                        // again. A CustomTarget is used instead of into(userImage) so the loaded
                        // drawable can also be handed to the listener.
                        avatarTarget = Glide.with(itemView)
                                .load(account.realAvatarUrl)
                                .apply(skipMemoryCacheOf(true))
                                .apply(diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                .placeholder(R.drawable.progress_bar)
                                .centerCrop()
                                .into(object : CustomTarget<Drawable>() {
                                    override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                    ) {
                                        binding.userImage.setImageDrawable(resource)
                                        // Sends the account and a bitmap of the avatar with
                                        // SAVE_PHOTO_TAG. This happens on every successful load,
                                        // including loads that come only from a rebind.
                                        listener.genericClick(Pair(account, resource.toBitmap()), SAVE_PHOTO_TAG)
                                    }

                                    // userImage falls back to the placeholder when the request is
                                    // cancelled.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        binding.userImage.setImageDrawable(placeholder)
                                    }
                                })
                    } else {
                        userImage.setImageResource(R.drawable.ic_user_default_avatar_in_list)
                    }

                } else {

                    // The file is named after the phone in the app-private "Images" directory,
                    // e.g. phone 123 gives Images/123.jpg.
                    val file = File(wrapper.getDir("Images", Context.MODE_PRIVATE), "${account.phone}.jpg")

                    if (file.exists()) {
                        // This load goes directly into userImage and is not kept in avatarTarget.
                        // It is cancelled on the next bind by clear(binding.userImage). Skipping
                        // the caches means a replaced file shows up at once.
                        Glide.with(itemView)
                            .load(file)
                            .apply(skipMemoryCacheOf(true))
                            .apply(diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(userImage)
                    } else {
                        userImage.setImageResource(R.drawable.ic_user_default_avatar_in_list)
                    }

                }

                this.number.text = account.phoneByMask
                // Both click listeners are set again on each bind, so they capture the account
                // this row currently shows.
                root.setOnClickListener { listener.onClick(account) }
                userImageContainer.setOnClickListener { listener.genericClick(account, CHANGE_PHOTO) }
            }

        }
    }

    /**
     * Zero drag flags and LEFT as the only swipe direction, so rows can't be reordered and only a
     * leftward swipe counts.
     */
    class SwipeToDeleteCallback(context: Context, private val adapter: AccountsAdapter): ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        /**
         * The drawable may be null, so every use below is a safe call.
         */
        private val background = ContextCompat.getDrawable(context, R.drawable.rounded_corner_paykar_basket)

        /**
         * The label is rendered to a bitmap once, when the callback is built, not on each frame.
         */
        private val logoutText = textToDrawable(context, context.getString(R.string.log_out))

        /**
         * Measures the text, makes a bitmap 4 px larger in each dimension, and draws with the
         * baseline at -bounds.top so the tallest glyph touches y=0. For example, bounds top -30
         * and height 40 give a 44 px tall bitmap with the baseline at 30. The LayerDrawable's
         * intrinsic size is the bitmap's size.
         */
        private fun textToDrawable(context: Context, text: String): Drawable {
            val paint = Paint()
            paint.color= Color.WHITE
            paint.textSize = context.resources.getDimension(R.dimen.logout_text_size)
            paint.typeface = ResourcesCompat.getFont(context, R.font.roboto) // For Roboto you can use 'resources.getFont(R.font.roboto)'
            paint.isAntiAlias = true
            paint.isSubpixelText = true
            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            val bitmap = Bitmap.createBitmap(bounds.width()+4, bounds.height()+4, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawText(text, 0f, -bounds.top.toFloat(), paint)
            return LayerDrawable(arrayOf(BitmapDrawable(context.resources, bitmap)))
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                            target: RecyclerView.ViewHolder): Boolean {
            // Returns false because drag is disabled by the zero drag flags.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Reads the position at swipe time and sends the account, ON_ITEM_SWIPED_TAG and that
            // position. Nothing is removed here, so the listener must change list or restore the
            // row itself.
            viewHolder.absoluteAdapterPosition.run {
                adapter.listener.genericClick(adapter.list[this], ON_ITEM_SWIPED_TAG, this)
            }
        }

        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float,
                                 dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            // Super moves the row by dX, and the background and label drawn after it appear in the
            // strip the row uncovers.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            val itemView = viewHolder.itemView
            // The background reaches 20 px further left than the uncovered strip, so its rounded
            // left corners stay under the row's edge.
            val backgroundCornerOffset = 20

            // Sets the label's gap from the right edge. For example, row height 100 and label
            // height 40 give (100 - 40 - 10) / 2 = 25 px.
            val logoutMargin = (itemView.height - logoutText.intrinsicHeight - logoutText.intrinsicHeight / 4) / 2
            val itemHeight = itemView.bottom - itemView.top

            // Centres the label vertically: with a 100 px row and a 40 px label, it starts 30 px
            // below the row top.
            val logoutTop = itemView.top + (itemHeight - logoutText.intrinsicHeight) / 2
            val logoutBottom = logoutTop + logoutText.intrinsicHeight

            if (dX < 0) {   // Swiping to the left
                // The label stays fixed against the right edge whatever dX is, so it comes into
                // view as the row slides left.
                val logoutLeft = itemView.right - logoutMargin - logoutText.intrinsicWidth
                val logoutRight = itemView.right - logoutMargin
                logoutText.setBounds(logoutLeft, logoutTop, logoutRight, logoutBottom)
                // The background's left edge follows the swipe. With right=1080 and dX=-150, the
                // bounds run from 910 to 1080.
                background?.setBounds(itemView.right + dX.toInt() - backgroundCornerOffset, itemView.top, itemView.right, itemView.bottom)

            } else {
                // Empty bounds make the background draw nothing when the row isn't moved left.
                background?.setBounds(0, 0, 0, 0)
            }

            background?.draw(c)
            logoutText.draw(c)
        }
    }
}
