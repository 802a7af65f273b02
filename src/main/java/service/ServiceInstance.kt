package service

/** A service object a component provider hands out. */
interface ServiceInstance
