/*
 * Wires the gallery feature into Koin. Repositories, interactors and the thumbnail provider are
 * app-wide singletons built from the Android application or context. The start fragment, navigator
 * and view models are factories that receive their modes, album id or activity as parameters at
 * lookup time. Data passes from repository to interactor to view model, and each view model gets
 * the shared interactor through get().
 */
package ru.torronor.gallery.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.torronor.gallery.data.media.album.AlbumRepository
import ru.torronor.gallery.data.media.album.AlbumRepositoryImpl
import ru.torronor.gallery.data.media.image.ItemsRepository
import ru.torronor.gallery.data.media.image.ItemsRepositoryImpl
import ru.torronor.gallery.interactors.AlbumsInteractor
import ru.torronor.gallery.interactors.ItemsInteractor
import ru.torronor.gallery.interactors.thumbnails.GalleryThumbnailProvider
import ru.torronor.gallery.interactors.thumbnails.LegacyGalleryThumbnailProvider
import ru.torronor.gallery.interactors.thumbnails.ThumbnailProvider
import ru.torronor.gallery.modules.albums.AlbumsFragment
import ru.torronor.gallery.modules.albums.AlbumsViewModel
import ru.torronor.gallery.modules.items.ItemsViewModel
import ru.torronor.gallery.navigation.GalleryNavigator
import ru.torronor.gallery.utils.isSdkAtLeastQ

val galleryModule = module {
  // Parameters are destructured by position, so a lookup under this name must pass the select mode
  // first and then the type mode.
  factory<Fragment>(name = "GalleryModuleStartFragment") { (selectMode: GallerySelectMode, typeMode: GalleryTypeMode) ->
    AlbumsFragment.newInstance(selectMode, typeMode)
  }

  // The hosting activity itself acts as the navigator
  factory<GalleryNavigator> { (activity: AppCompatActivity) ->
    activity as GalleryNavigator
  }

  single<AlbumRepository> {
    AlbumRepositoryImpl(androidApplication())
  }

  single<ItemsRepository> {
    ItemsRepositoryImpl(androidApplication())
  }

  single {
    AlbumsInteractor(repository = get<AlbumRepository>())
  }

  single {
    ItemsInteractor(repository = get<ItemsRepository>())
  }

  // Each lookup builds a new view model, but every one of them gets the same single
  // AlbumsInteractor.
  factory { (typeMode: GalleryTypeMode) ->
    AlbumsViewModel(
      application = androidApplication(),
      typeMode = typeMode,
      albumsInteractor = get<AlbumsInteractor>()
    )
  }

  factory { (albumId: String, typeMode: GalleryTypeMode) ->
    ItemsViewModel(
      application = androidApplication(),
      albumId = albumId,
      typeMode = typeMode,
      itemsInteractor = get<ItemsInteractor>()
    )
  }

  // The provider is chosen once, on first request, by the running SDK level:
  // GalleryThumbnailProvider from Q up and the legacy provider below it, both built on the app
  // context's content resolver.
  single<ThumbnailProvider> {
    when {
      isSdkAtLeastQ() -> GalleryThumbnailProvider(contentResolver = this.androidContext().contentResolver)
      else -> LegacyGalleryThumbnailProvider(contentResolver = this.androidContext().contentResolver)
    }
  }
}
