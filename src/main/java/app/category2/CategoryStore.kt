package app.category2

/** A name under which Koin hands out app.common.AppRepository (MyApplication.initKoin). */
interface CategoryStore
