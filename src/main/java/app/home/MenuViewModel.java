package app.home;

import androidx.lifecycle.ViewModel;
import menudata.MenuRepository;

/** The apps menu's view model; launching an app uses its repository's context. */
public final class MenuViewModel extends ViewModel {
    public final MenuRepository repository;

    public MenuViewModel(MenuRepository repository) {
        this.repository = repository;
    }
}
