package datastore

/** A name under which Koin hands out app.common.AppRepository (MyApplication.initKoin). */
interface LocalDataStore
