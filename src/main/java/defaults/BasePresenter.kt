package defaults

/** The main screen's presenter base, under the name MainPresenter and the defaults list use. */
typealias BasePresenter = Presenter
