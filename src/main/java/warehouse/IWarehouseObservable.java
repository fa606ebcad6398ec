package warehouse;

import rbvs.product.IProduct;

/**
 * This interface is to be implemented in any class which
 * implement IObservable<IProduct>, since for now the
 * WarehouseObservables only alert listeners when an IProduct
 * related action is happening.
 * 
 */
public interface IWarehouseObservable extends IObservable<IProduct>{}
