/*
 * Fixes the subject's change type, so getChanges returns an ITree of IProduct.
 */
package managementserver;

import rbvs.product.IProduct;

import tree.ITree;

public interface ISubjectManagementServer extends ISubject<ITree<IProduct>>{

}
