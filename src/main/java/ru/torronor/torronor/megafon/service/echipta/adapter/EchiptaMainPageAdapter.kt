/*
 * Renders a main page as a vertical list in which each EchiptaMainGroup becomes one row. The row
 * type comes from which of the group's lists is non-null, and for collections from the first
 * collection's type code. onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * hands the group to that holder's bind, which fills text views or builds a fresh nested adapter.
 * The nullable listener is shared by every holder and nested adapter for item clicks.
 * onClickAllEvent and onClickAllLocations are read only when an "all" link is tapped. Reassigning
 * mainGroups changes nothing on screen until a RecyclerView notify call is made.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaCollectionTypeABinding
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaCollectionTypeBBinding
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaCollectionTypeCBinding
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaHorizontalEventBinding
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaListLocationBinding
import ru.torronor.torronor.megafon.databinding.RvItemRecyclerViewBinding
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaMainGroup
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener

/**
 * mainGroups is read directly on every count, type and bind call, so positions index straight into
 * it. listener may be null, and then every item tap is silently ignored.
 */
class EchiptaMainPageAdapter(
    private val context: Context,
    var mainGroups: List<EchiptaMainGroup>,
    val listener: ItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns 101 to 103 for collection rows and 2 to 4 for the other rows, so
     * these values are the keys onCreateViewHolder switches on.
     */
    companion object {
        private const val VIEW_TYPE_COLLECTION = 1
        private const val VIEW_TYPE_HORIZONTAL_EVENTS = 2
        private const val VIEW_TYPE_VERTICAL_EVENTS = 3
        private const val VIEW_TYPE_LOCATIONS = 4
        private const val VIEW_TYPE_COLLECTION_TYPE_A = 101
        private const val VIEW_TYPE_COLLECTION_TYPE_B = 102
        private const val VIEW_TYPE_COLLECTION_TYPE_C = 103
    }

    /**
     * The checks run in a fixed order: collections, then locations, then horizontalEvents, and
     * anything else is a vertical list. A group carrying both collections and locations is
     * therefore shown as a collection. A non-null but empty collections list gives a null type, so
     * it is logged and falls back to type A with blank content.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mainGroups[position].collections != null -> {
                val collectionType = mainGroups[position].collections?.firstOrNull()?.collectionType
                when (collectionType) {
                    1 -> VIEW_TYPE_COLLECTION_TYPE_A
                    2 -> VIEW_TYPE_COLLECTION_TYPE_B
                    3 -> VIEW_TYPE_COLLECTION_TYPE_C
                    else -> {
                        Log.e("EchiptaMainPageAdapter", "Unknown collection type at position $position")
                        VIEW_TYPE_COLLECTION_TYPE_A
                    }
                }
            }
            mainGroups[position].locations != null -> VIEW_TYPE_LOCATIONS
            mainGroups[position].horizontalEvents != null -> VIEW_TYPE_HORIZONTAL_EVENTS
            else -> VIEW_TYPE_VERTICAL_EVENTS
        }
    }
    /**
     * Both callbacks are read at tap time, not at bind time, so assigning them after rows are
     * bound still takes effect.
     */
    var onClickAllEvent: ((EchiptaMainGroup) -> Unit)? = null
    var onClickAllLocations: ((ArrayList<EchiptaLocations>) -> Unit)? = null

    /**
     * The else branch covers VIEW_TYPE_VERTICAL_EVENTS and any other value. Type B also receives
     * the WindowManager from the adapter's context, so it can size its carousel padding from the
     * screen width.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_COLLECTION_TYPE_A -> {
                val binding = RvItemEchiptaCollectionTypeABinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollectionTypeAViewHolder(binding)
            }
            VIEW_TYPE_COLLECTION_TYPE_B -> {
                val binding = RvItemEchiptaCollectionTypeBBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                CollectionTypeBViewHolder(binding, windowManager)
            }
            VIEW_TYPE_COLLECTION_TYPE_C -> {
                val binding = RvItemEchiptaCollectionTypeCBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CollectionTypeCViewHolder(binding)
            }
            VIEW_TYPE_HORIZONTAL_EVENTS -> {
                val binding = RvItemEchiptaHorizontalEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HorizontalEventsViewHolder(binding)
            }

            VIEW_TYPE_LOCATIONS -> {
                val binding = RvItemEchiptaListLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LocationsViewHolder(binding)
            }

            else -> {
                val binding = RvItemRecyclerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VerticalEventsViewHolder(binding)
            }
        }
    }

    /**
     * Dispatch is by holder class rather than view type. Each of the six holder classes created
     * above has a branch here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mainGroup = mainGroups[position]
        when (holder) {
            is CollectionTypeAViewHolder -> holder.bind(mainGroup)
            is CollectionTypeBViewHolder -> holder.bind(mainGroup)
            is LocationsViewHolder -> holder.bind(mainGroup)
            is CollectionTypeCViewHolder -> holder.bind(mainGroup)
            is HorizontalEventsViewHolder -> holder.bind(mainGroup)
            is VerticalEventsViewHolder -> holder.bind(mainGroup)
        }
    }

    override fun getItemCount(): Int {
        return mainGroups.size
    }
    
    /**
     * Shows the first collection's title, subtitle, the first event's description and an optional
     * banner. Tapping the row opens that first event.
     */
    inner class CollectionTypeAViewHolder(private val binding: RvItemEchiptaCollectionTypeABinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mainGroup: EchiptaMainGroup) {
            val collection = mainGroup.collections?.firstOrNull()
            binding.textTypeName.text = collection?.title
            // A null or empty subtitle collapses the view entirely instead of leaving an empty
            // gap.
            binding.textTitle.visibility = if (collection?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.textTitle.text = collection?.subTitle
            binding.textDescription.text = collection?.events?.firstOrNull()?.description
            // The card is hidden when there is no banner URL. Otherwise Glide shows the
            // progress_bar drawable until the centre-cropped image arrives.
            if (!collection?.collectionBanner.isNullOrEmpty()){
                binding.cardImage.visibility = View.VISIBLE
                Glide.with(itemView)
                    .load(collection?.collectionBanner)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(binding.imageView)
            }else {
                binding.cardImage.visibility = View.GONE
            }

            itemView.setOnClickListener {
                // When the collection or its events are missing, the listener still fires, with an
                // empty id.
                listener?.onItemClickEvent(collection?.events?.firstOrNull()?.id?:"")
            }
        }
    }

    /**
     * Builds a horizontal snapping carousel of the first collection's events. A new
     * EchiptaCarouselAdapter and PagerSnapHelper are created on every bind.
     */
    inner class CollectionTypeBViewHolder(private val binding: RvItemEchiptaCollectionTypeBBinding, private val windowManager: WindowManager) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mainGroup: EchiptaMainGroup) {
            val collection = mainGroup.collections?.firstOrNull()
            binding.textTypeName.text = collection?.title
            binding.textTitle.text = collection?.subTitle

            val events = collection?.events ?: emptyList()
            val carouselAdapter = EchiptaCarouselAdapter(events, listener)
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Side padding so that the carousel items can be snapped to the screen center
            val padding = (displayMetrics.widthPixels * 0.5 - 240).toInt()
            binding.recyclerView.setPadding(padding, 0, padding, 0)
            // With clipToPadding off, neighbouring items draw into the padding, so the edges of
            // the previous and next cards stay visible.
            binding.recyclerView.clipToPadding = false
            binding.recyclerView.adapter = carouselAdapter
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            // A recycled holder keeps the listeners from its last bind.
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if an
            // OnFlingListener is already set, so it is cleared first. Clearing scroll listeners
            // stops scale listeners from piling up across binds.
            binding.recyclerView.onFlingListener = null
            binding.recyclerView.clearOnScrollListeners()
            PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
            // Shrink and fade the items the farther they are from the center
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val middleX = recyclerView.width / 2.0f
                    // Worked example: width 1000 gives middleX 500 and threshold 350. A child
                    // centred at 675 is 175 away, so scale is 0.5, its size becomes 0.9 and its
                    // text alpha 0.5. At 350 or more away the distance clamps, giving size 0.8 and
                    // alpha 0.
                    val scaleThreshold = middleX * 0.7f
                    for (i in 0 until layoutManager.childCount) {
                        // Only laid-out children, counted through the layout manager, are
                        // adjusted, so items off screen keep whatever scale they were last given.
                        val child = layoutManager.getChildAt(i)!!
                        val childCenterX = (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2.0f
                        val distanceToCenter = Math.min(scaleThreshold, Math.abs(middleX - childCenterX))
                        val scale = distanceToCenter / scaleThreshold
                        child.scaleX = 1 - 0.19999999f * scale
                        child.scaleY = 1 - 0.19999999f * scale
                        // The cast throws ClassCastException for any child whose holder is not a
                        // CarouselViewHolder.
                        val holder = recyclerView.getChildViewHolder(child) as EchiptaCarouselAdapter.CarouselViewHolder
                        holder.binding.title.alpha = 1 - scale
                        holder.binding.genre.alpha = 1 - scale
                    }
                }
            })
        }
    }

    /**
     * Shows the first event's trailer in a WebView with JavaScript on. The card is hidden when
     * that event has no trailer.
     */
    inner class CollectionTypeCViewHolder(private val binding: RvItemEchiptaCollectionTypeCBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mainGroup: EchiptaMainGroup) {
            val collection = mainGroup.collections?.firstOrNull()
            binding.textTypeName.text = collection?.title
            binding.textTitle.text = collection?.subTitle
            binding.textDescription.text = collection?.events?.firstOrNull()?.description
            val trailerUrl = collection?.events?.firstOrNull()?.trailer
            if (trailerUrl != null) {
                binding.cardView.visibility = View.VISIBLE
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.webChromeClient = WebChromeClient()
                binding.webView.webViewClient = object : WebViewClient() {
                    // Returning true after loading the URL keeps every navigation inside this same
                    // WebView rather than passing it to another app.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        view?.loadUrl(request?.url.toString())
                        return true
                    }
                }
                // The helper returns its input when the URL is not a recognised YouTube link, so
                // the trailer URL is loaded unchanged in that case.
                val embeddedUrl = getEmbeddedYouTubeUrl(trailerUrl)
                binding.webView.loadUrl(embeddedUrl ?: trailerUrl)
            } else {
                binding.cardView.visibility = View.GONE
            }
            itemView.setOnClickListener {
                listener?.onItemClickEvent(collection?.events?.firstOrNull()?.id?:"")
            }
        }
    }

    /**
     * Shows a titled horizontal event list. An "all N" link appears only when there are more than
     * two events.
     */
    inner class HorizontalEventsViewHolder(private val binding: RvItemEchiptaHorizontalEventBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mainGroup: EchiptaMainGroup) {
            binding.categoryName.text = mainGroup.title
            if (mainGroup.horizontalEvents?.size?:0>2){
                binding.allEvent.visibility = View.VISIBLE
                // For example, with 5 events the text is the all_keyword string followed by " 5".
                binding.allEvent.text = "${itemView.resources.getString(R.string.all_keyword)} ${mainGroup.horizontalEvents?.size}"
            }else {
                binding.allEvent.visibility = View.GONE
            }
            // The click listener is set even when the link is hidden. It hands the whole group to
            // onClickAllEvent.
            binding.allEvent.setOnClickListener {
                onClickAllEvent?.invoke(mainGroup)
            }
            // A new adapter is created and submitted on every bind, so a recycled row never shows
            // a previous group's events.
            val horizontalEventAdapter = EchiptaEventAdapter(listener)
            horizontalEventAdapter.submitList(mainGroup.horizontalEvents)
            binding.listEvent.adapter = horizontalEventAdapter
            binding.listEvent.hasFixedSize()
        }
    }

    inner class LocationsViewHolder(private val binding: RvItemEchiptaListLocationBinding) :
        RecyclerView.ViewHolder(binding.root) {
            fun bind(mainGroup: EchiptaMainGroup){
                binding.titleText.text = mainGroup.title
                // The same rule as the event row applies: the link shows only for three or more
                // locations.
                if (mainGroup.locations?.size?:0>2){
                    binding.allLocation.visibility = View.VISIBLE
                    binding.allLocation.text = "${itemView.resources.getString(R.string.all_keyword)} ${mainGroup.locations?.size}"
                }
                else{
                    binding.allLocation.visibility = View.GONE
                }
                binding.allLocation.setOnClickListener {
                    // The callback is skipped when locations is null. Otherwise it receives the
                    // group's location list.
                    mainGroup.locations?.let { onClickAllLocations?.invoke(it) }
                }
                val locationsAdapter = EchiptaTypeLocationAdapter(listener)
                locationsAdapter.submitList(mainGroup.locations)
                binding.listLocation.adapter = locationsAdapter
                binding.listLocation.hasFixedSize()
            }
    }

    /**
     * Unlike the other rows, no title is shown; the row only hosts the group's verticalEvents in a
     * new adapter.
     */
    inner class VerticalEventsViewHolder(private val binding: RvItemRecyclerViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mainGroup: EchiptaMainGroup) {
            val verticalEventAdapter = EchiptaVerticalEventAdapter(listener)
            verticalEventAdapter.submitList(mainGroup.verticalEvents)
            binding.listEvent.adapter = verticalEventAdapter
            binding.listEvent.hasFixedSize()
        }
    }

    private fun getEmbeddedYouTubeUrl(trailer: String?): String? {
        val youtubeRegex = """^(?:https?://)?(?:www\.)?(?:m\.)?(?:youtu\.be/|youtube\.com/(?:embed/|v/|watch\?v=|watch\?.+&v=))([\w-]{11})(?:.+)?$""".toRegex()
        val matchResult = youtubeRegex.find(trailer ?: "")
        return matchResult?.let { "https://www.youtube.com/embed/${it.groups[1]?.value}" } ?: trailer
    }
}
